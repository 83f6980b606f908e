/*
 * Holds one player's name, score and colour. Only the score has a setter. The colour is a plain
 * int, which the tests compare with entries of the player_colors array.
 */
package pl.quavelio.scorekeeper;

/**
 * One row of the scoreboard. Gson stores it by its field names inside the saved GameModel JSON.
 */
public class Player {

    private String name;
    private int score;
    private int color;

    public Player(String name, int score, int color) {
        this.name = name;
        this.score = score;
        this.color = color;
    }

    public String getName() {
        return name;
    }

    public int getScore() {
        return score;
    }

    public void setScore(int score) {
        this.score = score;
    }

    public int getColor() {
        return color;
    }
}
