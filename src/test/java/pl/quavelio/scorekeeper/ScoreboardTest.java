/*
 * Exercises the scoreboard screen through its buttons and dialogs, reading the board through
 * players. It covers the upper-cased title and the no-players text, adding players with a name
 * check, and sorting highest first with ties broken by name. It also covers editing and deleting a
 * row, switching the order and its icon, resetting scores, and saving once per game. Finally it
 * checks the prompt on leaving with unsaved changes, and that players, order and the unsaved state
 * survive recreation.
 */
package pl.quavelio.scorekeeper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.cardview.widget.CardView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class ScoreboardTest extends Screens {

    static List<String> players(NewGameActivity game) {
        // laidOut gives every player a view, and each row reads as name then score; for example,
        // Ann with 4 gives Ann 4.
        return rows(game, R.id.playersRV, R.id.playerInfoLayout);
    }

    @Test
    public void titleIsTheUpperCasedNameAndNoPlayersTextShowsUntilTheFirstPlayer() {
        NewGameActivity game = openNewGame("Darts night");
        assertEquals("DARTS NIGHT", game.getSupportActionBar().getTitle().toString());
        View noPlayers = game.findViewById(R.id.noPlayersTV);
        assertEquals(View.VISIBLE, noPlayers.getVisibility());
        addPlayer(game, "Ann", "3");
        assertEquals(View.GONE, noPlayers.getVisibility());
    }

    @Test
    public void addPlayerChecksTheNameAndSortsHighestFirstThenByName() {
        NewGameActivity game = openNewGame("Cards");
        click(game, R.id.addPlayerIB);
        Dialog dialog = latestDialog();
        click(dialog, R.id.buttonOk);
        assertEquals(game.getString(R.string.you_cannot_leave_this_empty), ((EditText) dialog.findViewById(R.id.nameET)).getError());
        assertTrue(dialog.isShowing());
        assertTrue(players(game).isEmpty());
        // Cancel closes the dialog that the empty name left open, so the next addPlayer reads a
        // fresh latest dialog.
        click(dialog, R.id.buttonCancel);

        // An empty points field is counted as 0.
        addPlayer(game, "Zoe", "");
        assertEquals(Collections.singletonList("Zoe 0"), players(game));
        // With no swatch touched, the first player's card has palette entry 0.
        int firstColour = game.getResources().getIntArray(R.array.player_colors)[0];
        assertEquals(firstColour, ((CardView) row(game, R.id.playersRV, 0)).getCardBackgroundColor().getDefaultColor());

        addPlayer(game, "bob", "5");
        addPlayer(game, "Al", "5");
        // Al and bob tie at 5 and are ordered by name, Al before bob, ahead of Zoe's 0.
        assertEquals(Arrays.asList("Al 5", "bob 5", "Zoe 0"), players(game));
    }

    @Test
    public void tappingARowEditsOrDeletesThatPlayer() {
        NewGameActivity game = openNewGame("Cards");
        addPlayer(game, "Ann", "4");
        addPlayer(game, "Ben", "9");
        // Row 1 is Ann, because Ben's 9 sorts above her 4.
        row(game, R.id.playersRV, 1).findViewById(R.id.playerInfoLayout).performClick();
        Dialog edit = latestDialog();
        assertEquals("Ann", ((EditText) edit.findViewById(R.id.nameET)).getText().toString());
        assertEquals("4", ((EditText) edit.findViewById(R.id.pointsET)).getText().toString());
        assertEquals(View.VISIBLE, edit.findViewById(R.id.deletePlayerButton).getVisibility());
        ((EditText) edit.findViewById(R.id.nameET)).setText("Anna");
        ((EditText) edit.findViewById(R.id.pointsET)).setText("12");
        click(edit, R.id.buttonOk);
        // Anna's new 12 passes Ben's 9, so the edited player moves to row 0.
        assertEquals(Arrays.asList("Anna 12", "Ben 9"), players(game));

        row(game, R.id.playersRV, 0).findViewById(R.id.playerInfoLayout).performClick();
        // Row 0 is now Anna, so deleting from her dialog leaves only Ben.
        click(latestDialog(), R.id.deletePlayerButton);
        assertEquals(Collections.singletonList("Ben 9"), players(game));
    }

    @Test
    public void orderButtonSwitchesDirectionAndPicture() {
        NewGameActivity game = openNewGame("Cards");
        addPlayer(game, "Ann", "1");
        addPlayer(game, "Ben", "2");
        ImageButton order = game.findViewById(R.id.orderIB);

        // The order starts descending, so the first click makes it ascending, which puts Ann's 1
        // first.
        click(game, R.id.orderIB);
        assertEquals(Arrays.asList("Ann 1", "Ben 2"), players(game));
        // getCreatedFromResId names the resource the button's drawable was loaded from, which is
        // how the icon is identified.
        assertEquals(R.mipmap.ic_sort_ascending_white_36dp, shadowOf(order.getDrawable()).getCreatedFromResId());

        click(game, R.id.orderIB);
        assertEquals(Arrays.asList("Ben 2", "Ann 1"), players(game));
        assertEquals(R.mipmap.ic_sort_descending_white_36dp, shadowOf(order.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void resetSetsEveryScoreToZeroAndKeepsThePlayers() {
        NewGameActivity game = openNewGame("Cards");
        addPlayer(game, "Ann", "4");
        addPlayer(game, "Ben", "9");
        click(game, R.id.resetIB);
        // The reset asks first, and its confirming button is okButton, not the buttonOk of the
        // other dialogs.
        click(latestDialog(), R.id.okButton);
        // The rows keep the order they had by score, Ben then Ann. The name order used for ties
        // when adding players is not applied here.
        assertEquals(Arrays.asList("Ben 0", "Ann 0"), players(game));
    }

    @Test
    public void saveStoresTheGameOnceAndSaysSo() {
        NewGameActivity game = openNewGame("Cards");
        addPlayer(game, "Ann", "4");
        click(game, R.id.saveIB);
        // The save confirms with the game_saved text visible somewhere on the window.
        assertTrue(texts(game.getWindow().getDecorView()).contains(game.getString(R.string.game_saved)));
        assertEquals(1, SharedPref.getSavedGames().size());
        // The stored JSON holds the Player fields by name, hence the quoted name key.
        assertTrue(SharedPref.getSavedGames().first().toString().contains("\"name\":\"Ann\""));

        addPlayer(game, "Ben", "2");
        click(game, R.id.saveIB);
        // Saving the same game again replaces its stored entry: the store still holds one game,
        // now including Ben.
        assertEquals(1, SharedPref.getSavedGames().size());
        assertTrue(SharedPref.getSavedGames().first().toString().contains("\"name\":\"Ben\""));
    }

    @Test
    public void backWithUnsavedChangesAsksFirst() {
        NewGameActivity game = openNewGame("Cards");
        addPlayer(game, "Ann", "4");

        game.onBackPressed();
        click(latestDialog(), R.id.buttonCancel);
        // Cancel in the prompt keeps the screen open and saves nothing.
        assertFalse(game.isFinishing());

        game.onBackPressed();
        click(latestDialog(), R.id.buttonSave);
        // Saving from the prompt stores the game but stays on the screen.
        assertFalse(game.isFinishing());
        assertEquals(1, SharedPref.getSavedGames().size());

        // Nothing is unsaved now, so back shows no new dialog and finishes at once.
        Dialog quit = latestDialog();
        game.onBackPressed();
        assertEquals(quit, latestDialog());
        assertTrue(game.isFinishing());

        NewGameActivity other = openNewGame("Darts");
        // A new game with no players still prompts on back, and Don't save finishes it.
        other.onBackPressed();
        click(latestDialog(), R.id.buttonDontSave);
        assertTrue(other.isFinishing());
    }

    @Test
    public void recreatingKeepsPlayersOrderAndUnsavedState() {
        // Built through a controller rather than openNewGame, so the same activity can be
        // recreated later.
        ActivityController<NewGameActivity> screen = Robolectric.buildActivity(NewGameActivity.class,
                newGameIntent(startApp(), "Cards")).setup();
        addPlayer(screen.get(), "Ann", "4");
        addPlayer(screen.get(), "Ben", "9");
        click(screen.get(), R.id.orderIB);

        // recreate destroys and rebuilds the activity from its saved state; the title, rows, order
        // icon and unsaved flag all have to survive it.
        NewGameActivity game = screen.recreate().get();
        idle();
        assertEquals("CARDS", game.getSupportActionBar().getTitle().toString());
        assertEquals(Arrays.asList("Ann 4", "Ben 9"), players(game));
        assertEquals(R.mipmap.ic_sort_ascending_white_36dp,
                shadowOf(((ImageButton) game.findViewById(R.id.orderIB)).getDrawable()).getCreatedFromResId());
        Dialog before = latestDialog();
        game.onBackPressed();
        // A new dialog on back shows that the changes still count as unsaved after recreation.
        assertNotEquals(before, latestDialog());
        assertFalse(game.isFinishing());
    }
}
