/*
 * Runs once when the app process starts and sets up state shared by all screens. It initializes
 * SharedPref with the application context, registers two test device ids with the Mobile Ads SDK
 * before initializing it at half volume, and loads one asset typeface into a static field that
 * activities apply to their text.
 */
package pl.quavelio.scorekeeper;

import android.app.Application;
import android.graphics.Typeface;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.util.ArrayList;
import java.util.List;

public class AppController extends Application {

    public static final String SAVED_GAME = "savedGame";
    public static final String GAME_NAME = "gameName";

    public static Typeface face;

    /**
     * Starts at the int default of 0, which equals UNKNOWN_AD, until MainActivity records a
     * consent result here.
     */
    public static int adType;

    public static final int UNKNOWN_AD = 0;
    public static final int NON_PERSONALIZED_AD = 1;
    public static final int PERSONALIZED_AD = 2;

    @Override
    public void onCreate() {
        super.onCreate();

        SharedPref.init(getApplicationContext());

        List<String> testDeviceIds = new ArrayList<>();
        testDeviceIds.add(getResources().getString(R.string.test_device_id));
        testDeviceIds.add(getResources().getString(R.string.test_device_id2));
        RequestConfiguration configuration = MobileAds.getRequestConfiguration().toBuilder().setTestDeviceIds(testDeviceIds).build();
        MobileAds.setRequestConfiguration(configuration);

        MobileAds.initialize(this);
        MobileAds.setAppVolume(0.5f);

        face = Typeface.createFromAsset(getAssets(), "Righteous-Regular.ttf");

    }
}
