/*
 * Connects a game view to a GameModel. Each user action first changes the model, then tells the
 * view which rows changed and marks unsaved changes, and adding or editing also re-sorts the list.
 * createNewGame or loadGame must run first, because the model field is null until one of them
 * does. The sort direction is a static field on NewGameActivity that this class both reads and
 * flips. Saving serializes the model with Gson and passes SharedPref both the new JSON and the
 * earlier JSON kept in previousGame.
 */
package pl.quavelio.scorekeeper;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class GamePresenter implements GameContracts.GamePresenterContract {

    private GameModel game;

    private GameContracts.GameViewContract view;

    /**
     * JSON of the game as last stored. Each save passes it to SharedPref.saveGame together with
     * the new JSON, then replaces it with that new JSON.
     */
    private String previousGame = "";

    public GamePresenter(GameContracts.GameViewContract view) {
        this.view = view;
    }

    @Override
    public void createNewGame(String name) {
        game = new GameModel(name, new ArrayList<Player>(), System.currentTimeMillis());
        view.setGameName(name);
    }

    @Override
    public ArrayList<Player> getCurrentPlayersList() {
        return game.getPlayers();
    }

    @Override
    public void loadGame(String jsonString, String previousGameString) {
        // With no previous string, the loaded JSON counts as the stored copy, so the first save
        // passes it as the previous value.
        if (TextUtils.isEmpty(previousGameString)) {
            previousGame = jsonString;
        } else {
            previousGame = previousGameString;
        }
        Gson gson = new Gson();
        game = gson.fromJson(jsonString, GameModel.class);
        view.setGameName(game.getName());
    }

    @Override
    public String getPreviousGame() {
        return previousGame;
    }

    @Override
    public void addNewPlayer(String name, int score, int color) {
        // new player
        Player player = new Player(name, score, color);

        // adding player to model
        game.addPlayer(player);
        // The row is reported as added before sorting, and sortPlayers then sends the full
        // re-ordered list.
        view.addNewPlayerToRV();
        view.setChangeIndicatorToTrue();

        // sort
        sortPlayers();
    }

    @Override
    public void changeOrder() {
        // The order flag is a static on NewGameActivity. Any value other than ASCENDING_ORDER
        // counts as descending, so it flips to ascending.
        if (NewGameActivity.order == NewGameActivity.ASCENDING_ORDER) {
            NewGameActivity.order = NewGameActivity.DESCENDING_ORDER;
            view.setOrderButtonToDescending();
            sortPlayers();
        } else {
            NewGameActivity.order = NewGameActivity.ASCENDING_ORDER;
            view.setOrderButtonToAscending();
            sortPlayers();
        }
    }

    @Override
    public void sortPlayers() {
        ArrayList<Player> currentPlayers = getCurrentPlayersList();

        // A list of zero or one player is not sorted, and updateOrder is not called.
        if (currentPlayers.size() > 1) {
            if (NewGameActivity.order == NewGameActivity.ASCENDING_ORDER) {
                Collections.sort(currentPlayers, new Comparator<Player>() {
                    @Override
                    public int compare(Player o1, Player o2) {
                        if (o1.getScore() != o2.getScore()) {
                            // Subtraction gives the order, e.g. scores 3 and 7 give -4, so 3 comes
                            // first.
                            return o1.getScore() - o2.getScore();
                        } else {
                            // Equal scores fall back to case-insensitive name order, e.g. "bob"
                            // and "Alice" with 5 points each put Alice first.
                            return o1.getName().toLowerCase().compareTo(o2.getName().toLowerCase());
                        }
                    }
                });
            } else {
                Collections.sort(currentPlayers, new Comparator<Player>() {
                    @Override
                    public int compare(Player o1, Player o2) {
                        if (o1.getScore() != o2.getScore()) {
                            // Swapped operands put the highest score first, while ties still sort
                            // names A to Z.
                            return o2.getScore() - o1.getScore();
                        } else {
                            return o1.getName().toLowerCase().compareTo(o2.getName().toLowerCase());
                        }
                    }
                });
            }

            // Collections.sort already reordered the model's own list in place, so this stores the
            // same reference again.
            game.setPlayers(currentPlayers);
            view.updateOrder(currentPlayers);
        }
    }

    @Override
    public void editPlayer(int position, String editedName, int editedPoints, int color) {
        // new player
        Player editedPlayer = new Player(editedName, editedPoints, color);

        // replacing existing player with edited player
        game.replacePlayer(position, editedPlayer);
        view.updatePlayerInRV(position);
        view.setChangeIndicatorToTrue();

        // sort
        sortPlayers();
    }

    @Override
    public void removePlayer(int position) {
        // No re-sort is needed because removing a player leaves the others in order.
        game.removePlayer(position);
        view.updateRVafterPlayerRemoval(position);
        view.setChangeIndicatorToTrue();
    }

    @Override
    public void resetGamePoints() {
        game.resetPoints();
        view.resetAllPlayerPointsInRV();
        view.setChangeIndicatorToTrue();
    }

    @Override
    public void saveGame() {
        Gson gson = new Gson();
        // The timestamp is set before serializing, so the saved JSON carries the save time.
        game.setLastPlayedMillis(System.currentTimeMillis());
        String gameToBeSaved = gson.toJson(game);

        // Save the game
        SharedPref.saveGame(previousGame, gameToBeSaved);
        // Update current game
        previousGame = gameToBeSaved;
        view.showSnackbarForSaving();
        view.setChangeIndicatorToFalse();
    }

    /**
     * Serializes the current state without touching lastPlayedMillis or previousGame and without
     * storing anything.
     */
    String getCurrentGameString() {
        return new Gson().toJson(game);
    }
}
