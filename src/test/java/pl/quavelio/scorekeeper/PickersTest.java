/*
 * Drives the number pickers that a scoreboard row's plus and minus buttons open, and the colour
 * picker in the add-player dialog. enterPoints opens a picker, presses its digit buttons (found by
 * label through key) and then done. tap sends a down and an up touch at one point. The tests check
 * the new scores, the re-sorting, the unsaved-change prompt, and that a picked swatch colours the
 * row and is preselected in the edit dialog.
 */
package pl.quavelio.scorekeeper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static pl.quavelio.scorekeeper.ScoreboardTest.players;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.cardview.widget.CardView;

import org.junit.Test;

import java.util.Arrays;

import uz.shift.colorpicker.LineColorPicker;

public class PickersTest extends Screens {

    /** Presses a row's plus or minus button, types the number on the picker's keys and sets it. */
    static void enterPoints(NewGameActivity game, int row, int buttonId, String number) {
        row(game, R.id.playersRV, row).findViewById(buttonId).performClick();
        // Lets whatever the button click posted run before the newest dialog is read.
        idle();
        Dialog picker = latestDialog();
        for (char digit : number.toCharArray()) {
            key(picker.getWindow().getDecorView(), String.valueOf(digit)).performClick();
        }
        click(picker, com.codetroopers.betterpickers.R.id.done_button);
    }

    static View key(View view, String label) {
        // Depth-first search for the first Button whose text equals label. It returns null if none
        // is found, and enterPoints then throws on the missing key.
        if (view instanceof Button && ((Button) view).getText().toString().equals(label)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = key(((ViewGroup) view).getChildAt(i), label);
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void plusAddsTheNumberResortsAndMarksTheGameChanged() {
        NewGameActivity game = openNewGame("Cards");
        addPlayer(game, "Ann", "4");
        addPlayer(game, "Ben", "9");
        click(game, R.id.saveIB);

        // Row 1 is Ann, below Ben's 9. Adding 12 to her 4 makes 16 and moves her to the top.
        enterPoints(game, 1, R.id.plusButton, "12");
        assertEquals(Arrays.asList("Ann 16", "Ben 9"), players(game));

        // The game was saved just before, so only the picker's change can make back show a new
        // dialog, the one with a don't-save button.
        Dialog before = latestDialog();
        game.onBackPressed();
        assertNotEquals(before, latestDialog());
        assertTrue(latestDialog().findViewById(R.id.buttonDontSave) != null);
    }

    @Test
    public void minusSubtractsTheNumberAndResorts() {
        NewGameActivity game = openNewGame("Cards");
        addPlayer(game, "Ann", "4");
        addPlayer(game, "Ben", "9");

        // Row 0 is Ben with 9; 9 minus 7 is 2, which drops him below Ann's 4.
        enterPoints(game, 0, R.id.minusButton, "7");
        assertEquals(Arrays.asList("Ann 4", "Ben 2"), players(game));
    }

    @Test
    public void pickedSwatchColoursTheCardAndTheEditDialogOpensWithIt() {
        NewGameActivity game = openNewGame("Cards");
        int[] palette = game.getResources().getIntArray(R.array.player_colors);
        click(game, R.id.addPlayerIB);
        Dialog dialog = latestDialog();
        ((EditText) dialog.findViewById(R.id.nameET)).setText("Ann");
        LineColorPicker picker = dialog.findViewById(R.id.picker);
        // The point is two and a half swatch widths in, the middle of swatch 2 when the
        // palette.length swatches split the width evenly. For example, 600 pixels and 6 colours
        // give x = 250.
        tap(picker, picker.getWidth() * 2.5f / palette.length, picker.getHeight() / 2f);
        click(dialog, R.id.buttonOk);

        View row = row(game, R.id.playersRV, 0);
        // The row view is itself the CardView, so its background shows the picked colour.
        assertEquals(palette[2], ((CardView) row).getCardBackgroundColor().getDefaultColor());

        row.findViewById(R.id.playerInfoLayout).performClick();
        assertEquals(palette[2], ((LineColorPicker) latestDialog().findViewById(R.id.picker)).getColor());
    }

    /**
     * Sends down and up at the same time and place, with no move between, so the view sees a tap
     * rather than a drag.
     */
    static void tap(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, x, y, 0));
    }
}
