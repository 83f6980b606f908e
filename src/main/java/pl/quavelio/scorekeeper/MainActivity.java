/*
 * Home screen that leads to a new game, the saved games list, an about screen and a rating prompt.
 * A new game starts only once its dialog has a non-empty name, which goes to NewGameActivity as
 * the GAME_NAME extra. On each creation it asks the consent SDK for the user's ad consent status,
 * may load and show a consent form, and stores the outcome in AppController.adType for other
 * screens. The rating library counts launches and install days and may show its own dialog once
 * its thresholds are met.
 */
package pl.quavelio.scorekeeper;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;

import hotchemi.android.rate.AppRate;

import java.net.MalformedURLException;
import java.net.URL;

public class MainActivity extends AppCompatActivity {

    private CardView rateMeCard;
    private CardView newGameCard;
    private CardView savedGamesCard;
    private CardView aboutCard;
    
    private TextView newGameTV;
    private TextView savedGamesTV;
    private TextView aboutTV;
    private TextView rateMeTV;

    private ConsentForm form;
    private Dialog newGameDialog;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // The lock applies only where the boolean resource portrait_only is true for the current
        // configuration.
        if (getResources().getBoolean(R.bool.portrait_only)) {
            // Lock screen so it can be in portrait mode all the time:
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        //casting views
        rateMeCard = findViewById(R.id.rateMeCard);
        newGameCard = findViewById(R.id.newGameCard);
        savedGamesCard = findViewById(R.id.savedGamesCard);
        aboutCard = findViewById(R.id.aboutCard);

        newGameTV = findViewById(R.id.newGameTV);
        savedGamesTV = findViewById(R.id.savedGamesTV);
        aboutTV = findViewById(R.id.aboutTV);
        rateMeTV = findViewById(R.id.rateMeTV);

        // setting typeface
        newGameTV.setTypeface(AppController.face);
        savedGamesTV.setTypeface(AppController.face);
        rateMeTV.setTypeface(AppController.face);
        aboutTV.setTypeface(AppController.face);


        // onClick actions for cards

        rateMeCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the card shows the rating dialog on demand, without the threshold checks
                // that showRateDialogIfMeetsConditions applies below.
                AppRate.with(MainActivity.this).showRateDialog(MainActivity.this);
            }
        });

        newGameCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                createDialogForNewGame();
            }
        });

        savedGamesCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, SavedGamesActivity.class);
                startActivity(intent);
            }
        });

        aboutCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(MainActivity.this, AboutActivity.class);
                startActivity(intent);
            }
        });

        // The result arrives through a listener, and adType keeps its current value until then.
        checkForConsent();

        // AppRate
        AppRate.with(this)
                .setInstallDays(2)
                .setLaunchTimes(3)
                .setRemindInterval(2)
                .setShowLaterButton(true)
                .setDebug(false)
                .monitor();

        // Show a dialog if meets conditions
        AppRate.showRateDialogIfMeetsConditions(this);
    }

    private void createDialogForNewGame() {
        // A new dialog is built on each tap and kept in a field so that onPause can dismiss it.
        newGameDialog = new Dialog(this);
        newGameDialog.setContentView(R.layout.new_game_dialog);
        newGameDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        newGameDialog.getWindow().setWindowAnimations(android.R.style.Animation_Toast);

        // casting
        TextView dialogTitleTV = newGameDialog.findViewById(R.id.dialogTitle);
        final EditText editText = newGameDialog.findViewById(R.id.editText);
        Button buttonOK = newGameDialog.findViewById(R.id.buttonOk);
        Button buttonCancel = newGameDialog.findViewById(R.id.buttonCancel);

        // setting typefaces
        dialogTitleTV.setTypeface(AppController.face);
        buttonOK.setTypeface(AppController.face);
        buttonCancel.setTypeface(AppController.face);

        // onClick actions

        buttonOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // isEmpty checks only the length, so a name made only of spaces is accepted.
                if (!TextUtils.isEmpty(editText.getText().toString())) {
                    newGameDialog.dismiss();
                    Intent newGameIntent = new Intent(MainActivity.this, NewGameActivity.class);
                    newGameIntent.putExtra(AppController.GAME_NAME, editText.getText().toString());
                    startActivity(newGameIntent);
                } else {
                    editText.setError(getString(R.string.you_cannot_leave_this_empty));
                }
            }
        });

        buttonCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                newGameDialog.dismiss();
            }
        });

        newGameDialog.setCancelable(true);
        // The dialog is not shown while the activity is finishing, so no window gets attached to
        // an activity that is being torn down.
        if (!isFinishing()) {
            newGameDialog.show();
        }
    }

    private void checkForConsent() {
        ConsentInformation consentInformation = ConsentInformation.getInstance(MainActivity.this);
        // The same two test device ids that AppController gives to the ad SDK are registered for
        // consent too.
        consentInformation.addTestDevice(getString(R.string.test_device_id));
        consentInformation.addTestDevice(getString(R.string.test_device_id2));
        String[] publisherIds = {"pub-XXXXXXXXXXXXXXXX"};
        consentInformation.requestConsentInfoUpdate(publisherIds, new ConsentInfoUpdateListener() {
            @Override
            public void onConsentInfoUpdated(ConsentStatus consentStatus) {
                // PERSONALIZED and NON_PERSONALIZED map directly to adType 2 and 1. UNKNOWN opens
                // the consent form only when the request location is in the EEA or cannot be told,
                // and otherwise counts as personalized.
                switch (consentStatus) {
                    case PERSONALIZED:
                        showPersonalizedAds();
                        break;
                    case NON_PERSONALIZED:
                        showNonPersonalizedAds();
                        break;
                    case UNKNOWN:
                        if (ConsentInformation.getInstance(getBaseContext()).isRequestLocationInEeaOrUnknown()) {
                            requestConsent();
                        } else {
                            showPersonalizedAds();
                        }
                        break;
                }
            }

            @Override
            public void onFailedToUpdateConsentInfo(String errorDescription) {
                // If the status cannot be fetched, adType becomes UNKNOWN_AD (0).
                doNotShowAds();
            }
        });

    }

    private void requestConsent() {

        URL privacyUrl = null;
        try {
            privacyUrl = new URL("https://privacy-policy.example/");
        } catch (MalformedURLException e) {
        }

        // The form is shown only from the loaded callback, because until load finishes it has
        // nothing to display.
        form = new ConsentForm.Builder(MainActivity.this, privacyUrl)
                .withListener(new ConsentFormListener() {
                    @Override
                    public void onConsentFormLoaded() {
                        // Consent form loaded successfully.
                        showForm();
                    }

                    @Override
                    public void onConsentFormOpened() {
                        // Consent form was displayed.
                    }

                    @Override
                    public void onConsentFormClosed(
                            ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                        // Consent form was closed.
                        switch (consentStatus) {
                            case PERSONALIZED:
                                showPersonalizedAds();
                                break;
                            case NON_PERSONALIZED:
                                showNonPersonalizedAds();
                                break;
                            case UNKNOWN:
                                doNotShowAds();
                        }

                    }

                    @Override
                    public void onConsentFormError(String errorDescription) {
                        // Consent form error.
                        doNotShowAds();
                    }
                })
                .withNonPersonalizedAdsOption()
                .build();

        // Loading is asynchronous, and showForm runs once onConsentFormLoaded fires.
        form.load();
    }

    private void showForm() {
        // form is assigned in requestConsent before load is called, so it is normally set by the
        // time the loaded callback arrives.
        if (form != null) {
            form.show();
        }
    }

    /**
     * These three helpers only record the choice in the shared flag and load no ads themselves.
     */
    private void showPersonalizedAds() {
        AppController.adType = AppController.PERSONALIZED_AD;
    }

    private void showNonPersonalizedAds() {
        AppController.adType = AppController.NON_PERSONALIZED_AD;
    }

    private void doNotShowAds() {
        AppController.adType = AppController.UNKNOWN_AD;
    }

    @Override
    public void onPause() {
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
        if (newGameDialog != null) {
            // The dialog is dismissed when the screen leaves the foreground, so it is not left
            // attached to a window that may then be destroyed.
            newGameDialog.dismiss();
        }
        super.onPause();
    }
}
