/*
 * Holds one game's name, its player list and its last-played time in milliseconds, and Gson in
 * GamePresenter serializes this object to JSON and back. The list is held by reference, so changes
 * made through getPlayers and through the helpers below all reach the list that gets saved.
 */
package pl.quavelio.scorekeeper;

import java.util.ArrayList;

public class GameModel {

    private String name;
    private ArrayList<Player> players;
    private long lastPlayedMillis;

    public GameModel(String name, ArrayList<Player> players, long lastPlayedMillis) {
        this.name = name;
        this.players = players;
        this.lastPlayedMillis = lastPlayedMillis;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public ArrayList<Player> getPlayers() {
        return players;
    }

    public void setPlayers(ArrayList<Player> players) {
        this.players = players;
    }

    public long getLastPlayedMillis() {
        return lastPlayedMillis;
    }

    public void setLastPlayedMillis(long lastPlayedMillis) {
        this.lastPlayedMillis = lastPlayedMillis;
    }

    public void addPlayer(Player player) {
        players.add(player);
    }

    /**
     * position must be within the list, or ArrayList throws IndexOutOfBoundsException.
     */
    public void removePlayer(int position) {
        players.remove(position);
    }

    /**
     * Scores are zeroed in place, and the players and their order stay as they are.
     */
    public void resetPoints() {
        for (Player player : players) {
            player.setScore(0);
        }
    }

    /**
     * Same range rule as removePlayer, and the list size does not change.
     */
    public void replacePlayer(int position, Player player) {
        players.set(position, player);
    }
}
