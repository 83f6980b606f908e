/*
 * Resolves the launcher activity from the package manager's launch intent and loads that class by
 * name. Robolectric's setup then brings it to resumed. The test prints the application class, the
 * screen's name and every visible text found by Screens.texts. It asserts nothing, so it fails
 * only if resolving or starting throws.
 */
package pl.quavelio.scorekeeper;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app as Android would, with Robolectric as the host: resolves the launcher activity
 * through the manifest, brings it to resumed and prints what the first screen shows.
 * Run it by name: mvn test -Dtest=AppStart
 */
@RunWith(RobolectricTestRunner.class)
public class AppStart {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // launch is null when the manifest declares no launcher activity, and then this line
        // throws.
        Class<? extends Activity> screen = Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(screen, launch).setup().get();
        System.out.println(app.getClass().getSimpleName() + " started " + screen.getSimpleName() + ", which shows:");
        for (String text : Screens.texts(activity.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
    }
}
