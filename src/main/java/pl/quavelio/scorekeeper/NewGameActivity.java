/*
 * Runs the score-keeping screen for one game: it lists the players in a RecyclerView and turns
 * toolbar-button clicks and dialog input into calls on GamePresenter, which answers through the
 * GameViewContract methods here to refresh rows, the title, the order icon and the change flag.
 * The game comes from the instance-state bundle after recreation, from a saved-game string in the
 * launching intent, or is created fresh under the intent's game name. The flag
 * wereChangesMadeSinceLastSave decides whether leaving first shows a quit dialog, and every exit
 * passes through showInterstitialIfNotNull, which either shows a loaded full-screen ad whose
 * dismissal finishes the activity or falls back to the default back behaviour. A banner and an
 * interstitial are loaded in onCreate and reloaded in onResume from one shared AdRequest.
 */
package pl.quavelio.scorekeeper;

import android.app.Dialog;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

import uz.shift.colorpicker.LineColorPicker;

import static pl.quavelio.scorekeeper.AppController.face;

/**
 * The adapter is built from presenter.getCurrentPlayersList() and the notify calls below carry no
 * data, so each refresh shows only what is already in the list the adapter reads.
 */
public class NewGameActivity extends AppCompatActivity implements GameContracts.GameViewContract {

    /**
     * Set only when a new game is started from the intent; restored and loaded games never assign
     * it.
     */
    private String gameName;

    GamePresenter presenter;

    /**
     * Values of the static order field; 0 is also the default of an unassigned int, so descending
     * order applies until something sets order.
     */
    static final int DESCENDING_ORDER = 0;
    static final int ASCENDING_ORDER = 1;
    /**
     * Bundle keys written in onSaveInstanceState and read back in onCreate.
     */
    private static final String CURRENT_GAME_STRING = "currentGameString";
    private static final String PREVIOUS_GAME_STRING = "previousGameString";
    private static final String CHANGE_INDICATOR = "changeIndicator";
    /**
     * Static, so the value is shared by every instance of this activity and outlives recreation
     * within the same process.
     */
    static int order;

    private RecyclerView playersRV;
    private PlayersRecyclerAdapter adapter;
    private Dialog newPlayerDialog, editPlayerDialog, quitWithoutSavingDialog, resetPointsDialog;
    private ImageButton addPlayerIB, orderIB, saveIB, resetIB;
    private TextView noPlayersTV;
    private Toolbar toolbar;

    private AdView adView;
    private AdRequest request;
    private ProgressBar adProgressBar;
    private InterstitialAd interstitialAd;

    /**
     * While true, onBackPressed asks before leaving; it is kept across recreation through the
     * CHANGE_INDICATOR key.
     */
    private boolean wereChangesMadeSinceLastSave;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_game);

        //locking the activity into portrait mode when value in bool.xml file is true
        if (getResources().getBoolean(R.bool.portrait_only)){
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        //initializing components and presenter
        toolbar = findViewById(R.id.toolbar);
        presenter = new GamePresenter(this);
        resetIB = findViewById(R.id.resetIB);
        saveIB = findViewById(R.id.saveIB);
        orderIB = findViewById(R.id.orderIB);
        addPlayerIB = findViewById(R.id.addPlayerIB);
        playersRV = findViewById(R.id.playersRV);
        noPlayersTV = findViewById(R.id.noPlayersTV);
        adProgressBar = findViewById(R.id.adProgressBar);

        // Default only; each branch below assigns the flag again according to where the game comes
        // from.
        wereChangesMadeSinceLastSave = true;

        //loading the specified game
        if (savedInstanceState != null){
            // Restoring after recreation: both strings are the ones onSaveInstanceState took from
            // the presenter, and getBoolean gives false if the key is absent.
            String game = savedInstanceState.getString(CURRENT_GAME_STRING);
            String previous = savedInstanceState.getString(PREVIOUS_GAME_STRING);
            wereChangesMadeSinceLastSave = savedInstanceState.getBoolean(CHANGE_INDICATOR);
            presenter.loadGame(game, previous);
        } else {
            // An empty or missing SAVED_GAME extra means a new game is started under the
            // GAME_NAME extra.
            if (TextUtils.isEmpty(getIntent().getStringExtra(AppController.SAVED_GAME))){
                wereChangesMadeSinceLastSave = true;
                gameName = getIntent().getStringExtra(AppController.GAME_NAME);
                presenter.createNewGame(gameName);
            } else {
                // An opened saved game starts unchanged, so pressing back with no edits exits
                // without the quit dialog.
                wereChangesMadeSinceLastSave = false;
                presenter.loadGame(getIntent().getStringExtra(AppController.SAVED_GAME), "");
            }
        }

        //making the No Players TextView visible if there are no players
        if (presenter.getCurrentPlayersList() != null){
            if (presenter.getCurrentPlayersList().size() <= 0) noPlayersTV.setVisibility(View.VISIBLE);
            else noPlayersTV.setVisibility(View.GONE);
        }

        //setting a custom font to TextView set by the toolbar.setTitle method
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            View view = toolbar.getChildAt(i);
            if(view instanceof TextView) {
                TextView tv = (TextView) view;
                if(tv.getText().equals(toolbar.getTitle())) {
                    tv.setTypeface(face);
                    tv.setTextColor(getResources().getColor(R.color.colorPrimary));
                    break;
                }
            }
        }

        //setting the support action bar
        setSupportActionBar(toolbar);
        // The Up arrow this enables is routed to onBackPressed in onOptionsItemSelected, so it
        // gets the same unsaved-changes prompt.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        //initializing the RecyclerViews adapter
        adapter = new PlayersRecyclerAdapter(presenter.getCurrentPlayersList(), this);
        RecyclerView.LayoutManager manager = new LinearLayoutManager(this);
        playersRV.setHasFixedSize(true);
        playersRV.setLayoutManager(manager);
        playersRV.setItemAnimator(new DefaultItemAnimator());
        playersRV.setAdapter(adapter);

        // Only the ascending case needs a change here; otherwise the icon keeps its layout value
        // until setOrderButtonToAscending or setOrderButtonToDescending is called.
        if (order == ASCENDING_ORDER) orderIB.setImageResource(R.mipmap.ic_sort_ascending_white_36dp);

        //setting the onClick methods for the ImageButtons:

        resetIB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showResetPointsDialog();
            }
        });

        saveIB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // No view changes here; any confirmation or change-flag reset reaches this
                // activity only through showSnackbarForSaving and setChangeIndicatorToFalse.
                presenter.saveGame();
            }
        });

        addPlayerIB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showNewPlayerDialog();
            }
        });

        orderIB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This listener changes no view itself; the icon changes only through
                // setOrderButtonToAscending or setOrderButtonToDescending and the rows through
                // updateOrder.
                presenter.changeOrder();
            }
        });

        //displaying the ads (if available); UNKNOWN_AD means no ads, PERSONALIZED_AD a plain request, anything else a non-personalized one
        adView = findViewById(R.id.adView);
        // With UNKNOWN_AD the request field stays null, which also makes onResume skip every
        // reload, so the screen stays ad-free for its whole life.
        if (AppController.adType != AppController.UNKNOWN_AD){
            if (AppController.adType == AppController.PERSONALIZED_AD) request = new AdRequest.Builder().build();
            else {
                Bundle extras = new Bundle();
                // The AdMob "npa" extra set to "1" asks for non-personalized ads for this request.
                extras.putString("npa", "1");

                request = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();
            }
            // A loaded banner is shown and the spinner hidden; a failure collapses the area only
            // while the banner is INVISIBLE, the state setAdViewToInvisible puts it in during a
            // reload, so a failure while a banner is already VISIBLE leaves it on screen.
            adView.setAdListener(new AdListener(){
                @Override
                public void onAdLoaded() {
                    setAdViewToVisible();
                }

                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                    if (adView.getVisibility() == View.INVISIBLE){
                        setAdViewAndProgressBarToGone();
                    }
                }
            });
            adView.loadAd(request);
            // The interstitial is held until the user leaves; both its dismissal and a failure to
            // show clear the field and finish the activity, so showing it is the last step of
            // exiting.
            InterstitialAd.load(getApplicationContext(),getString(R.string.interstitial_id),
                    request, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd ad) {
                            interstitialAd = ad;
                            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    interstitialAd = null;
                                    finish();
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    interstitialAd = null;
                                    finish();
                                }
                            });
                        }

                    });
        } else {
            // No ads: both the banner and its spinner are removed from the layout.
            setAdViewAndProgressBarToGone();
        }
    }

    /**
     * GONE takes the ad area out of the layout; onResume treats this state as a reason to try
     * loading again.
     */
    private void setAdViewAndProgressBarToGone(){
        adView.setVisibility(View.GONE);
        adProgressBar.setVisibility(View.GONE);
    }

    /**
     * Banner shown; the spinner stays INVISIBLE so its space is kept.
     */
    private void setAdViewToVisible(){
        adView.setVisibility(View.VISIBLE);
        adProgressBar.setVisibility(View.INVISIBLE);
    }

    /**
     * Loading state: the banner keeps its space but is hidden while the spinner shows, and the
     * banner listener's failure branch looks for exactly this state.
     */
    private void setAdViewToInvisible(){
        adView.setVisibility(View.INVISIBLE);
        adProgressBar.setVisibility(View.VISIBLE);
    }

    /**
     * A fresh Dialog is built on each call and kept in a field so onPause can dismiss it; an empty
     * name shows an error and keeps the dialog open.
     */
    private void showNewPlayerDialog(){
        newPlayerDialog = new Dialog(NewGameActivity.this);
        newPlayerDialog.setContentView(R.layout.player_dialog);
        newPlayerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        newPlayerDialog.getWindow().setWindowAnimations(android.R.style.Animation_Toast);
        ((TextView)newPlayerDialog.findViewById(R.id.dialogTitle)).setTypeface(face);

        final EditText nameET = newPlayerDialog.findViewById(R.id.nameET);
        final EditText pointsET = newPlayerDialog.findViewById(R.id.pointsET);
        final LineColorPicker picker = newPlayerDialog.findViewById(R.id.picker);

        Button buttonOk = newPlayerDialog.findViewById(R.id.buttonOk);
        buttonOk.setTypeface(face);
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(nameET.getText().toString())){
                    nameET.setError(getString(R.string.you_cannot_leave_this_empty));
                } else {
                    String playerName = nameET.getText().toString();
                    int color = picker.getColor();
                    // Points are optional and default to 0; text outside the int range, such as
                    // "3000000000", makes Integer.valueOf throw, so an error is shown and the
                    // return keeps the dialog open without adding a player.
                    int points = 0;
                    if(!TextUtils.isEmpty(pointsET.getText().toString())){
                        try {
                            points = Integer.valueOf(pointsET.getText().toString());
                        } catch (NumberFormatException e) {
                            pointsET.setError(getString(R.string.number_too_large));
                            return;
                        }
                    }
                    presenter.addNewPlayer(playerName, points, color);
                    newPlayerDialog.dismiss();
                }
            }
        });
        Button buttonCancel = newPlayerDialog.findViewById(R.id.buttonCancel);
        buttonCancel.setTypeface(face);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                newPlayerDialog.dismiss();
            }
        });
        newPlayerDialog.setCancelable(true);

        // The isFinishing check avoids opening a window for an activity that is already going
        // away.
        if (!isFinishing()) newPlayerDialog.show();
    }

    /**
     * Reuses the player dialog layout, overriding the title, pre-filling the fields and showing
     * the delete button; position is the adapter index captured when the dialog opens and is
     * passed unchanged to the presenter.
     */
    public void showEditPlayerDialog(final int position, String name, final int points, final int colorCode){
        editPlayerDialog = new Dialog(NewGameActivity.this);
        editPlayerDialog.setContentView(R.layout.player_dialog);
        editPlayerDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        editPlayerDialog.getWindow().setWindowAnimations(android.R.style.Animation_Toast);
        TextView dialogTitle = editPlayerDialog.findViewById(R.id.dialogTitle);
        dialogTitle.setTypeface(face);
        dialogTitle.setText(getString(R.string.edit_player));

        final EditText nameET = editPlayerDialog.findViewById(R.id.nameET);
        final EditText pointsET = editPlayerDialog.findViewById(R.id.pointsET);
        final LineColorPicker picker = editPlayerDialog.findViewById(R.id.picker);
        Button deletePlayerB = editPlayerDialog.findViewById(R.id.deletePlayerButton);
        nameET.setText(name);
        pointsET.setText(String.valueOf(points));
        picker.setSelectedColor(colorCode);
        deletePlayerB.setVisibility(View.VISIBLE);
        deletePlayerB.setTypeface(face);
        Button buttonOk = editPlayerDialog.findViewById(R.id.buttonOk);
        buttonOk.setTypeface(face);
        buttonOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (TextUtils.isEmpty(nameET.getText().toString())){
                    nameET.setError(getString(R.string.you_cannot_leave_this_empty));
                } else {
                    String newName = nameET.getText().toString();
                    int newColor = picker.getColor();
                    // Clearing the points field saves 0 rather than keeping the old points.
                    int newPoints = 0;
                    if(!TextUtils.isEmpty(pointsET.getText().toString())){
                        try {
                            newPoints = Integer.valueOf(pointsET.getText().toString());
                        } catch (NumberFormatException e) {
                            pointsET.setError(getString(R.string.number_too_large));
                            return;
                        }
                    }
                    // Same validation as the new-player dialog: an empty name or unparsable points
                    // keep the dialog open and call no presenter method.
                    presenter.editPlayer(position, newName, newPoints, newColor);
                    editPlayerDialog.dismiss();
                }
            }
        });
        Button buttonCancel = editPlayerDialog.findViewById(R.id.buttonCancel);
        buttonCancel.setTypeface(face);
        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                editPlayerDialog.dismiss();
            }
        });
        deletePlayerB.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Removal uses the position captured when the dialog was built, not the player's
                // current name or points.
                presenter.removePlayer(position);
                editPlayerDialog.dismiss();
            }
        });
        editPlayerDialog.setCancelable(true);

        if (!isFinishing()) editPlayerDialog.show();
    }

    /**
     * The list argument is not read; the whole adapter is refreshed from the list it already
     * holds.
     */
    @Override
    public void updateOrder(ArrayList<Player> currentList) {
        adapter.notifyDataSetChanged();
    }

    @Override
    public void addNewPlayerToRV() {
        // Hides the empty-list message once a player is added; updateRVafterPlayerRemoval shows it
        // again when the count drops to 0.
        if (noPlayersTV.getVisibility() == View.VISIBLE) noPlayersTV.setVisibility(View.GONE);
        adapter.notifyItemInserted(adapter.getItemCount());
    }

    @Override
    public void resetAllPlayerPointsInRV() {
        // Every row's points may change on a reset, so the whole data set is refreshed rather than
        // single items.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void updatePlayerInRV(int index) {
        adapter.notifyItemChanged(index);
    }

    @Override
    public void setGameName(String text) {
        // toUpperCase without a Locale uses the device's default locale.
        toolbar.setTitle(text.toUpperCase());
    }

    @Override
    public void showSnackbarForSaving() {
        Snackbar snackbar = Snackbar.make(toolbar, getString(R.string.game_saved), Snackbar.LENGTH_SHORT);
        snackbar.getView().setBackgroundColor(getResources().getColor(R.color.color_green));
        snackbar.show();
    }

    @Override
    public void updateRVafterPlayerRemoval(int index) {
        // Rows after index shift up by one; when the adapter reports zero items the empty-list
        // message returns.
        adapter.notifyItemRemoved(index);
        if (adapter.getItemCount() == 0) noPlayersTV.setVisibility(View.VISIBLE);
    }

    @Override
    public void setChangeIndicatorToTrue() {
        wereChangesMadeSinceLastSave = true;
    }

    @Override
    public void setChangeIndicatorToFalse() {
        wereChangesMadeSinceLastSave = false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow goes through onBackPressed, so unsaved changes prompt the same dialog as
        // the system back button.
        if (item.getItemId() == android.R.id.home){
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onResume() {
        // Re-sorts each time the screen returns to the foreground, before any ad work.
        presenter.sortPlayers();
        if (adView != null){
            // A GONE banner (failed load, or hidden by the failure listener) is retried: it moves
            // to the INVISIBLE loading state and reloads; with no request (the no-ads case) it
            // stays GONE.
            if (adView.getVisibility() == View.GONE){
                if (request != null){
                    setAdViewToInvisible();
                    adView.loadAd(request);
                }
            } else if (adView.getVisibility() == View.VISIBLE){
                // A VISIBLE banner was paused in onPause and is only resumed, not reloaded.
                adView.resume();
            }
        }
        // Loads an interstitial only when none is held, for example after the load in onCreate
        // failed or a shown ad cleared the field; a held one is kept.
        if (interstitialAd == null && request != null){
            InterstitialAd.load(getApplicationContext(),getString(R.string.interstitial_id),
                    request, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd ad) {
                            interstitialAd = ad;
                            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    interstitialAd = null;
                                    finish();
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    interstitialAd = null;
                                    finish();
                                }
                            });
                        }
                    });
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        // Each dialog field holds only the last dialog built of its kind, so only that one is
        // dismissed here, which keeps dialogs from outliving the paused window.
        if (adView != null) adView.pause();
        if (quitWithoutSavingDialog != null) quitWithoutSavingDialog.dismiss();
        if (editPlayerDialog != null) editPlayerDialog.dismiss();
        if (newPlayerDialog != null) newPlayerDialog.dismiss();
        if (resetPointsDialog != null) resetPointsDialog.dismiss();
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        // With unsaved changes the user chooses between saving, leaving without saving and
        // staying; without changes the exit path runs at once.
        if (wereChangesMadeSinceLastSave){
            quitWithoutSavingDialog = new Dialog(NewGameActivity.this);
            quitWithoutSavingDialog.setContentView(R.layout.quit_dialog);
            quitWithoutSavingDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
            quitWithoutSavingDialog.getWindow().setWindowAnimations(android.R.style.Animation_Toast);
            ((TextView)quitWithoutSavingDialog.findViewById(R.id.dialogTitle)).setTypeface(face);

            Button buttonSave = quitWithoutSavingDialog.findViewById(R.id.buttonSave);
            buttonSave.setTypeface(face);
            buttonSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Saving does not leave the screen; nothing in this listener starts an exit.
                    quitWithoutSavingDialog.dismiss();
                    presenter.saveGame();
                }
            });
            Button buttonExit = quitWithoutSavingDialog.findViewById(R.id.buttonDontSave);
            buttonExit.setTypeface(face);
            buttonExit.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    quitWithoutSavingDialog.dismiss();
                    // Leaving without saving uses the same exit path as an unchanged game.
                    showInterstitialIfNotNull();
                }
            });
            Button buttonCancel = quitWithoutSavingDialog.findViewById(R.id.buttonCancel);
            buttonCancel.setTypeface(face);
            buttonCancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    quitWithoutSavingDialog.dismiss();
                }
            });
            quitWithoutSavingDialog.setCancelable(true);

            if (!isFinishing()) quitWithoutSavingDialog.show();
        } else {
            showInterstitialIfNotNull();
        }
    }

    private void showResetPointsDialog(){
        resetPointsDialog = new Dialog(NewGameActivity.this);
        resetPointsDialog.setContentView(R.layout.reset_points_dialog);
        resetPointsDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        resetPointsDialog.getWindow().setWindowAnimations(android.R.style.Animation_Toast);
        ((TextView)resetPointsDialog.findViewById(R.id.dialogTitle)).setTypeface(face);

        Button okButton = resetPointsDialog.findViewById(R.id.okButton);
        okButton.setTypeface(face);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog is dismissed before the presenter resets the points, so the refreshed
                // list is not covered by it.
                resetPointsDialog.dismiss();
                presenter.resetGamePoints();
            }
        });
        Button cancelButton = resetPointsDialog.findViewById(R.id.cancelButton);
        cancelButton.setTypeface(face);
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                resetPointsDialog.dismiss();
            }
        });
        resetPointsDialog.setCancelable(true);

        if (!isFinishing()) resetPointsDialog.show();
    }

    @Override
    public void setOrderButtonToAscending() {
        orderIB.setImageResource(R.mipmap.ic_sort_ascending_white_36dp);
    }

    @Override
    public void setOrderButtonToDescending() {
        orderIB.setImageResource(R.mipmap.ic_sort_descending_white_36dp);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // The game is stored as strings and rebuilt by presenter.loadGame in onCreate; the change
        // flag is stored too, so a restored screen prompts exactly as before.
        outState.putString(CURRENT_GAME_STRING, presenter.getCurrentGameString());
        outState.putString(PREVIOUS_GAME_STRING, presenter.getPreviousGame());
        outState.putBoolean(CHANGE_INDICATOR, wereChangesMadeSinceLastSave);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        if (adView != null) adView.destroy();
        // Drops the held interstitial so it is not kept past this activity.
        if (interstitialAd != null) interstitialAd = null;
        super.onDestroy();
    }

    /**
     * With an ad loaded, finishing happens in its FullScreenContentCallback; otherwise
     * super.onBackPressed runs the inherited back behaviour, which skips this class's override and
     * so never reopens the quit dialog.
     */
    private void showInterstitialIfNotNull(){
        if (interstitialAd != null) {
            interstitialAd.show(NewGameActivity.this);
        } else {
            super.onBackPressed();
        }
    }
}
