/*
 * Lists the saved games held in SharedPref, themed with the app font, and may show an interstitial
 * ad on the way out. onCreate copies the stored set into a list for SavedGamesRecyclerAdapter.
 * Unless the ad type is unknown, it then starts loading an ad, and the load callback keeps the
 * loaded ad in a field. A back press, including one from the toolbar's up arrow, shows that ad
 * when one is present, and the activity finishes only once the ad is dismissed or fails to show;
 * without an ad, the ordinary back handling runs. Returning to the activity restarts it, so the
 * list is rebuilt from storage.
 */
package pl.quavelio.scorekeeper;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;

public class SavedGamesActivity extends AppCompatActivity {

    private RecyclerView savedGamesRV;
    private SavedGamesRecyclerAdapter adapter;
    private ArrayList<String> savedGames;

    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_games);

        //force portrait if the portrait_only resource is set
        if (getResources().getBoolean(R.bool.portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        //noinspection ConstantConditions
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        //set custom font to toolbar
        for (int i = 0; i < myToolbar.getChildCount(); i++) {
            View view = myToolbar.getChildAt(i);
            if (view instanceof TextView) {
                TextView tv = (TextView) view;
                if (tv.getText().equals(myToolbar.getTitle())) {
                    tv.setTypeface(AppController.face);
                    tv.setTextColor(getResources().getColor(R.color.colorPrimary));
                    break;
                }
            }
        }

        savedGamesRV = findViewById(R.id.savedGamesRV);

        //noinspection unchecked
        savedGames = new ArrayList(SharedPref.getSavedGames());

        adapter = new SavedGamesRecyclerAdapter(savedGames, this);

        RecyclerView.LayoutManager
                mLayoutManager = new LinearLayoutManager(this);
        savedGamesRV.setHasFixedSize(true);
        savedGamesRV.setLayoutManager(mLayoutManager);
        savedGamesRV.setItemAnimator(new DefaultItemAnimator());
        savedGamesRV.setAdapter(adapter);

        // UNKNOWN_AD skips ads entirely. PERSONALIZED_AD sends a plain request, and any other
        // value sends the npa extra.
        if (AppController.adType != AppController.UNKNOWN_AD) {

            AdRequest adRequest;

            if (AppController.adType == AppController.PERSONALIZED_AD) {
                adRequest = new AdRequest.Builder().build();
            } else {

                // request non-personalized ads
                Bundle extras = new Bundle();
                extras.putString("npa", "1");
                adRequest = new AdRequest.Builder()
                        .addNetworkExtrasBundle(AdMobAdapter.class, extras)
                        .build();

            }
            // The load is asynchronous; a back press that comes before onAdLoaded finds no ad and
            // leaves normally.
            InterstitialAd.load(getApplicationContext(),
                    getString(R.string.interstitial_id), adRequest, new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(@NonNull InterstitialAd interstitial) {
                            // The interstitialAd reference will be null until an ad is loaded.
                            interstitialAd = interstitial;

                            interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // Both outcomes clear the field and finish, because
                                    // onBackPressed showed the ad instead of leaving; this is
                                    // where the exit actually happens.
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
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        //noinspection SimplifiableIfStatement
        if (item.getItemId() == android.R.id.home) {
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
            // Routing the up arrow through onBackPressed gives it the same ad-then-finish path as
            // the system back key.
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onRestart() {
        super.onRestart();
        // Finishing and restarting with the same intent rebuilds the list in onCreate, so games
        // saved or deleted elsewhere show up on return; it also starts a fresh ad load.
        finish();
        startActivity(getIntent());
    }

    @Override
    protected void onPause() {
        // Applies a fade transition whenever the activity leaves the foreground, matching the fade
        // set for the up arrow.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        super.onPause();
    }

    @Override
    public void onBackPressed() {

        if (interstitialAd != null) {
            interstitialAd.show(SavedGamesActivity.this);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {

        if (interstitialAd != null) {
            interstitialAd = null;
        }

        super.onDestroy();
    }
}
