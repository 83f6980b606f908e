/*
 * Starts MainActivity through Screens and checks its four cards. The labels must appear in
 * AppController's typeface and in order. The new-game dialog must refuse an empty name and pass a
 * given name to NewGameActivity under AppController.GAME_NAME. The test also opens the about
 * screen and leaves it by its up arrow, and opens the rating dialog.
 */
package pl.quavelio.scorekeeper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Test;

import java.util.Arrays;

public class MainMenuTest extends Screens {

    @Test
    public void startShowsTheFourCardsInTheAppTypeface() {
        MainActivity main = startApp();
        assertNotNull(AppController.face);
        int[] labels = {R.id.newGameTV, R.id.savedGamesTV, R.id.rateMeTV, R.id.aboutTV};
        for (int id : labels) {
            assertSame(AppController.face, ((TextView) main.findViewById(id)).getTypeface());
        }
        // Equality with exactly these four means no other visible TextView on the whole window has
        // text, the toolbar included.
        assertEquals(Arrays.asList("New game", "Saved games", "Rate me", "About"), texts(main.getWindow().getDecorView()));
    }

    @Test
    public void newGameDialogAsksForANameAndOpensTheScoreboard() {
        MainActivity main = startApp();
        main.findViewById(R.id.newGameCard).performClick();
        Dialog dialog = latestDialog();
        EditText name = dialog.findViewById(R.id.editText);

        click(dialog, R.id.buttonOk);
        assertEquals(main.getString(R.string.you_cannot_leave_this_empty), name.getError());
        // getNextStartedActivity also removes the intent it returns, so a null here means the
        // empty OK click started nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
        assertTrue(dialog.isShowing());

        name.setText("Darts");
        click(dialog, R.id.buttonOk);
        assertFalse(dialog.isShowing());
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(NewGameActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("Darts", started.getStringExtra(AppController.GAME_NAME));

        main.findViewById(R.id.newGameCard).performClick();
        Dialog second = latestDialog();
        click(second, R.id.buttonCancel);
        assertFalse(second.isShowing());
        // The Darts intent was already taken off the queue above, so null here means Cancel
        // started nothing.
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void aboutCardShowsTheVersionAndUpLeaves() {
        MainActivity main = startApp();
        click(main, R.id.aboutCard);
        AboutActivity about = follow(main, AboutActivity.class);
        // The line comes from R.string.version filled with BuildConfig.VERSION_NAME, so this
        // expects that name to be 2.7.
        assertTrue(texts(about.getWindow().getDecorView()).contains("Version 2.7"));

        // This goes through onOptionsItemSelected with android.R.id.home, which AboutActivity
        // answers with onBackPressed.
        shadowOf(about).clickMenuItem(android.R.id.home);
        assertTrue(about.isFinishing());
    }

    @Test
    public void rateMeCardShowsTheRatingDialog() {
        MainActivity main = startApp();
        click(main, R.id.rateMeCard);
        assertTrue(latestDialog().isShowing());
    }
}
