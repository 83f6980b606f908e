/*
 * Tests GamePresenter without a screen. Its view is a dynamic proxy that records the name of each
 * method called on it, so the tests can read the board through getCurrentPlayersList and count
 * view calls. The tests cover sorting in both directions and the change indicator. They also cover
 * saving to SharedPref and how the previous game is replaced when a loaded game is saved again.
 */
package pl.quavelio.scorekeeper;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class GamePresenterTest extends Screens {

    /** The names of the view's methods that the presenter called, in order. */
    private final List<String> calls = new ArrayList<>();

    private final GamePresenter presenter = newPresenter();

    private GamePresenter newPresenter() {
        return new GamePresenter((GameContracts.GameViewContract) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class<?>[]{GameContracts.GameViewContract.class},
                (proxy, method, args) -> calls.add(method.getName()) ? null : null));
    }

    private List<String> board() {
        List<String> board = new ArrayList<>();
        // Each entry is the name followed by the score with no space; for example, Ann with 4
        // gives Ann4.
        for (Player player : presenter.getCurrentPlayersList()) board.add(player.getName() + player.getScore());
        return board;
    }

    @Test
    public void sortsEitherWayWithEqualScoresByNameIgnoringCase() {
        presenter.createNewGame("Cards");
        presenter.addNewPlayer("b", 5, 0);
        presenter.addNewPlayer("D", 1, 0);
        presenter.addNewPlayer("A", 5, 0);
        presenter.addNewPlayer("c", 9, 0);
        // Highest score first; the tie at 5 is broken by name, A5 before b5.
        assertEquals(Arrays.asList("c9", "A5", "b5", "D1"), board());

        presenter.changeOrder();
        assertEquals(NewGameActivity.ASCENDING_ORDER, NewGameActivity.order);
        assertEquals(Arrays.asList("D1", "A5", "b5", "c9"), board());

        // 7 is not ascending, so changeOrder switches it to ascending, just as it does from
        // descending.
        NewGameActivity.order = 7;
        presenter.changeOrder();
        assertEquals(NewGameActivity.ASCENDING_ORDER, NewGameActivity.order);
    }

    @Test
    public void everyChangeMarksTheGameChangedAndSavingClearsIt() {
        presenter.createNewGame("Cards");
        presenter.addNewPlayer("Ann", 4, 0);
        presenter.addNewPlayer("Ben", 2, 0);
        presenter.editPlayer(1, "Ben", 3, 0);
        presenter.resetGamePoints();
        presenter.removePlayer(0);
        // Two adds, the edit, the reset and the remove each call setChangeIndicatorToTrue once,
        // giving five calls.
        assertEquals(5, Collections.frequency(calls, "setChangeIndicatorToTrue"));
        // Reset keeps the order Ann (4) above Ben (3) with both at 0, so removing index 0 drops
        // Ann and leaves Ben0.
        assertEquals(Collections.singletonList("Ben0"), board());

        presenter.saveGame();
        assertEquals("setChangeIndicatorToFalse", calls.get(calls.size() - 1));
        // After saving, the previous game is the JSON that was just stored, which is what the
        // emptied store gives first.
        assertEquals(presenter.getPreviousGame(), SharedPref.getSavedGames().first());
    }

    @Test
    public void loadingReplacesThePreviousGameWhenSaved() {
        presenter.createNewGame("Cards");
        presenter.addNewPlayer("Ann", 4, 0);
        presenter.saveGame();
        String saved = presenter.getPreviousGame();

        GamePresenter reopened = newPresenter();
        // Loaded with an empty previous game, the loaded string itself becomes the previous game.
        reopened.loadGame(saved, "");
        assertEquals(saved, reopened.getPreviousGame());

        presenter.addNewPlayer("Ben", 2, 0);
        // The current unsaved state is reloaded with the saved string as its previous game. The
        // next save therefore replaces the stored Ann-only game instead of adding a second one, so
        // the store keeps one entry.
        presenter.loadGame(presenter.getCurrentGameString(), saved);
        assertEquals(saved, presenter.getPreviousGame());
        presenter.saveGame();
        assertEquals(1, SharedPref.getSavedGames().size());
        assertEquals(Arrays.asList("Ann4", "Ben2"), board());
    }
}
