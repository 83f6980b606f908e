package pl.quavelio.scorekeeper;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashSet;
import java.util.Set;
import java.util.TreeSet;

/**
 * Saved games are kept as one string set under "games", in a private preferences file named after
 * the package.
 */
class SharedPref {

    private static SharedPreferences sharedPreferences;
    private static SharedPreferences.Editor editor;

    private static final String GAMES = "games";

    /**
     * Must run before any other method. Only the first context is used, and the single editor is
     * reused for every write.
     */
    public static void init(Context context) {

        if (sharedPreferences == null) {
            sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        }
        if (editor == null) {
            editor = sharedPreferences.edit();
        }
    }

    /**
     * Returns a new sorted set, so callers may change it. If nothing is stored, it is empty.
     */
    static TreeSet getSavedGames() {

        TreeSet<String> treeSet = new TreeSet<>();
        treeSet.addAll(sharedPreferences.getStringSet(GAMES, new HashSet<String>()));

        return treeSet;
    }

    static void setSavedGames(Set<String> games) {

        editor.putStringSet(GAMES, games);
        editor.apply();

    }

    /**
     * The replaced entry is removed before the new one is added, so an edited game is not stored
     * twice. An absent oldGame only adds.
     */
    static void saveGame(String oldGame, String newGame) {

        TreeSet<String> treeSet = SharedPref.getSavedGames();

        if (treeSet.contains(oldGame)) {
            treeSet.remove(oldGame);
        }
        treeSet.add(newGame);

        SharedPref.setSavedGames(treeSet);

    }

    static void removeGame(String game) {

        TreeSet<String> treeSet = SharedPref.getSavedGames();

        treeSet.remove(game);

        // The set is written back even when the game was absent.
        SharedPref.setSavedGames(treeSet);

    }

}
