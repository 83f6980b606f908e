/*
 * Saves games through the scoreboard's save button, then opens the saved-games screen from the
 * main menu and checks its list against what SharedPref stores. The tests check each row's name
 * and last-played time, and that tapping a row opens its scoreboard. They also check that saving
 * the reopened game replaces the stored one, and that delete removes a game even when tapped
 * twice.
 */
package pl.quavelio.scorekeeper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.google.gson.Gson;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.text.DateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class SavedGamesTest extends Screens {

    /**
     * Each call opens its own main menu and scoreboard; only the stored JSON outlives it.
     */
    static void saveGame(String name, String player, String points) {
        NewGameActivity game = openNewGame(name);
        addPlayer(game, player, points);
        click(game, R.id.saveIB);
    }

    static SavedGamesActivity openSavedGames() {
        MainActivity main = startApp();
        click(main, R.id.savedGamesCard);
        return follow(main, SavedGamesActivity.class);
    }

    static List<String> games(SavedGamesActivity screen) {
        return rows(screen, R.id.savedGamesRV, R.id.savedGameInfoLayout);
    }

    static String lastPlayed(String json) {
        // Reads the time back from the stored JSON and formats it as a long date with a short time
        // in the default locale, the form the list is expected to show.
        long millis = new Gson().fromJson(json, GameModel.class).getLastPlayedMillis();
        return DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.SHORT).format(new Date(millis));
    }

    @Test
    public void listsEverySavedGameWithItsLastPlayedTime() {
        saveGame("Cards", "Ann", "4");
        saveGame("Darts", "Ben", "9");
        // The set gives no fixed order, so the JSON strings are sorted to get one. The expected
        // list pairs the first string with Cards and the second with Darts.
        List<String> stored = SharedPref.getSavedGames().stream().map(Object::toString).sorted().toList();

        assertEquals(Arrays.asList("Cards " + lastPlayed(stored.get(0)), "Darts " + lastPlayed(stored.get(1))),
                games(openSavedGames()));
    }

    @Test
    public void tappingAGameOpensItsScoreboardAndSavingReplacesIt() {
        saveGame("Cards", "Ann", "4");
        SavedGamesActivity screen = openSavedGames();
        row(screen, R.id.savedGamesRV, 0).findViewById(R.id.savedGameInfoLayout).performClick();
        NewGameActivity game = follow(screen, NewGameActivity.class);
        // The scoreboard title is the stored game name in upper case.
        assertEquals("CARDS", game.getSupportActionBar().getTitle().toString());
        assertEquals(Collections.singletonList("Ann 4"), ScoreboardTest.players(game));
        // Nothing changed since loading, so back finishes without a prompt.
        game.onBackPressed();
        assertTrue(game.isFinishing());

        // A new scoreboard built from the same intent reopens the stored game. Adding Ben and
        // saving then replaces that game instead of adding a second one.
        game = Robolectric.buildActivity(NewGameActivity.class, game.getIntent()).setup().get();
        addPlayer(game, "Ben", "9");
        click(game, R.id.saveIB);
        assertEquals(1, SharedPref.getSavedGames().size());
        assertTrue(SharedPref.getSavedGames().first().toString().contains("Ben"));
    }

    @Test
    public void deleteRemovesTheGameFromListAndStorage() {
        saveGame("Cards", "Ann", "4");
        saveGame("Darts", "Ben", "9");
        SavedGamesActivity screen = openSavedGames();
        View delete = row(screen, R.id.savedGamesRV, 0).findViewById(R.id.deleteButton);
        delete.performClick();
        // The second tap hits the same row view before the looper runs; the checks below show that
        // it removes no second game.
        delete.performClick(); // a second tap before the row has gone
        idle();

        assertEquals(1, games(screen).size());
        assertTrue(games(screen).get(0).startsWith("Darts"));
        assertEquals(1, SharedPref.getSavedGames().size());
        assertTrue(SharedPref.getSavedGames().first().toString().contains("Darts"));
    }

    @Test
    public void upArrowLeaves() {
        SavedGamesActivity screen = openSavedGames();
        // This goes through onOptionsItemSelected with the home id, which finishes the screen.
        shadowOf(screen).clickMenuItem(android.R.id.home);
        assertTrue(screen.isFinishing());
    }
}
