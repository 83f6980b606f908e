/*
 * Defines the two-way link between a game screen and its presenter. The presenter side receives
 * user actions such as create, load, edit, sort and save, and the view side receives callbacks to
 * refresh player rows, the sort-order button, an unsaved-changes indicator and a save
 * confirmation. GamePresenter implements the presenter side.
 */
package pl.quavelio.scorekeeper;

import java.util.ArrayList;

public interface GameContracts {

    interface GameViewContract {

        void setGameName(String gameName);
        void addNewPlayerToRV();
        void updatePlayerInRV(int position);
        void updateRVafterPlayerRemoval(int position);
        void resetAllPlayerPointsInRV();
        void setOrderButtonToAscending();
        void setOrderButtonToDescending();
        void setChangeIndicatorToFalse();
        void setChangeIndicatorToTrue();
        void updateOrder(ArrayList<Player> sortedPlayersList);
        void showSnackbarForSaving();

    }

    interface GamePresenterContract {

        void createNewGame(String name);
        /**
         * previousGameString may be empty, and GamePresenter then treats jsonString itself as the
         * stored copy.
         */
        void loadGame(String jsonString, String previousGameString);
        String getPreviousGame();
        void addNewPlayer(String name, int score, int color);
        void editPlayer(int position, String name, int score, int color);
        void removePlayer(int position);
        void resetGamePoints();
        void changeOrder();
        void sortPlayers();
        void saveGame();
        ArrayList<Player> getCurrentPlayersList();

    }

}
