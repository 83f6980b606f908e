/*
 * Base for the Robolectric screen tests. Before each test it resets the static state the app
 * keeps. Its helpers start MainActivity and follow the intents a screen starts by building the
 * target activity from them. They also fill and click dialogs, and read lists and texts. Every
 * click runs the main looper afterwards, so posted work and new dialogs are in place before the
 * next step reads latestDialog.
 */
package pl.quavelio.scorekeeper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

/**
 * Drives the app as a person would: from MainActivity, through the screens it starts and the
 * dialogs they show.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class Screens {

    @Before
    public void resetSharedState() {
        // The app keeps these in statics, which outlive one test.
        NewGameActivity.order = NewGameActivity.DESCENDING_ORDER;
        // With an unknown ad type the scoreboard hides its ad, unless a test sets another type.
        AppController.adType = AppController.UNKNOWN_AD;
        // An empty set clears every game saved by an earlier test.
        SharedPref.setSavedGames(new HashSet<String>());
    }

    static void idle() {
        // Runs every task queued on the main looper, such as posted dialog work or the consent
        // form's error callback.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static MainActivity startApp() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        return main;
    }

    /** Opens the screen that the given one started last, with the intent it was given. */
    static <T extends Activity> T follow(Activity from, Class<T> screen) {
        // Taking the intent off the started queue lets each started screen be followed once; the
        // check fails if the next started screen is another class.
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, next).setup().get();
        idle();
        return activity;
    }

    /** Names a new game in the main menu's dialog; the menu then starts the scoreboard. */
    static Intent newGameIntent(MainActivity main, String name) {
        main.findViewById(R.id.newGameCard).performClick();
        Dialog dialog = latestDialog();
        ((EditText) dialog.findViewById(R.id.editText)).setText(name);
        click(dialog, R.id.buttonOk);
        // The intent is only returned, not run, so callers build the scoreboard themselves, as a
        // plain activity or through a controller.
        return shadowOf(main).getNextStartedActivity();
    }

    static NewGameActivity openNewGame(String name) {
        NewGameActivity game = Robolectric.buildActivity(NewGameActivity.class, newGameIntent(startApp(), name)).setup().get();
        idle();
        return game;
    }

    static Dialog latestDialog() {
        // This is the last dialog shown anywhere in the test, not only by one activity. After a
        // step that shows nothing it is still the older dialog, which tests compare to tell that
        // no prompt appeared.
        return ShadowDialog.getLatestDialog();
    }

    static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /**
     * An empty points string is taken by the add dialog as 0, as the scoreboard tests show.
     */
    static void addPlayer(NewGameActivity game, String name, String points) {
        click(game, R.id.addPlayerIB);
        Dialog dialog = latestDialog();
        ((EditText) dialog.findViewById(R.id.nameET)).setText(name);
        ((EditText) dialog.findViewById(R.id.pointsET)).setText(points);
        click(dialog, R.id.buttonOk);
    }

    /** A list laid out on a screen of 480 by 2000 pixels, so that it holds a view for each row. */
    static RecyclerView laidOut(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        // Measured and laid out by hand at 480 by 2000. The RecyclerView then binds a child for
        // every row the tests create, so getChildAt(index) is the row at that place in display
        // order.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list;
    }

    static View row(Activity activity, int listId, int index) {
        // Gives null when index is past the rows shown.
        return laidOut(activity, listId).getChildAt(index);
    }

    /** The rows that a list shows, each as the texts in one part of it joined by a space. */
    static List<String> rows(Activity activity, int listId, int partId) {
        RecyclerView list = laidOut(activity, listId);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            // Joins the texts under the part; for example, a name Ann and a score 4 give Ann 4.
            rows.add(String.join(" ", texts(list.getChildAt(i).findViewById(partId))));
        }
        return rows;
    }

    /** The texts of the visible TextViews under a view, in layout order. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        // A view that is not visible hides its whole subtree, and a TextView with empty text adds
        // nothing.
        if (view.getVisibility() != View.VISIBLE) return texts;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }
}
