/*
 * Binds each Player in a shared list to a card row showing name, score and card colour, and turns
 * taps on the row into score changes. Tapping the info area hands the row's position and current
 * values to the activity's edit dialog. The minus and plus buttons open a number picker. When a
 * number is set, the handler subtracts or adds it to that player's score, redraws the row, marks
 * the game as changed and asks the presenter to sort. The list is held by reference, so score
 * changes made here are seen by anything else holding that same list.
 */
package pl.quavelio.scorekeeper;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.codetroopers.betterpickers.numberpicker.NumberPickerBuilder;
import com.codetroopers.betterpickers.numberpicker.NumberPickerDialogFragment;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;

public class PlayersRecyclerAdapter extends RecyclerView.Adapter<PlayersRecyclerAdapter.MyViewHolder> {

    private ArrayList<Player> players;
    private NewGameActivity activity;

    /**
     * Looks up its views once and attaches all three click listeners when it is created. Each
     * listener reads getAdapterPosition() when it fires, so a recycled holder acts on whichever
     * player it is bound to at that moment.
     */
    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView playerNameTV, playerPointsTV;
        Button minusButton, plusButton;
        CardView playerLayout;
        LinearLayout playerInfoLayout;

        MyViewHolder(View itemView) {
            super(itemView);

            playerNameTV = itemView.findViewById(R.id.playerNameTV);
            playerPointsTV = itemView.findViewById(R.id.playerPointsTV);
            minusButton = itemView.findViewById(R.id.minusButton);
            plusButton = itemView.findViewById(R.id.plusButton);
            playerLayout = itemView.findViewById(R.id.playerLayout);
            playerInfoLayout = itemView.findViewById(R.id.playerInfoLayout);

            playerNameTV.setTypeface(AppController.face);
            playerPointsTV.setTypeface(AppController.face);

            playerInfoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The position is read at click time rather than captured at bind, so a row
                    // that sorting has moved still edits the right player.
                    Player player = players.get(getAdapterPosition());

                    activity.showEditPlayerDialog(getAdapterPosition(), player.getName(), player.getScore(), player.getColor());
                }
            });

            minusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    NumberPickerBuilder npb = new NumberPickerBuilder()
                            .setFragmentManager(activity.getSupportFragmentManager())
                            .setStyleResId(R.style.MyCustomBetterPickerTheme)
                            .setDecimalVisibility(-1)
                            .setPlusMinusVisibility(-1)
                            .setLabelText(v.getContext().getString(R.string.deduct_points));

                    npb.show();

                    // The handler looks up the position again when the number is confirmed, not
                    // when the picker was opened.
                    npb.addNumberPickerDialogHandler(new NumberPickerDialogFragment.NumberPickerDialogHandlerV2() {
                        @Override
                        public void onDialogNumberSet(int reference, BigInteger number, double decimal, boolean isNegative, BigDecimal fullNumber) {

                            int score = players.get(getAdapterPosition()).getScore();
                            // number.intValue() narrows the picked BigInteger to int; with a score
                            // of 10 and 3 picked, the stored score becomes 7.
                            score -= number.intValue();

                            players.get(getAdapterPosition()).setScore(score);

                            // The row is redrawn with the new score before sortPlayers runs, so
                            // the displayed value is already current whatever order the sort
                            // produces.
                            notifyItemChanged(getAdapterPosition());

                            activity.setChangeIndicatorToTrue();

                            activity.presenter.sortPlayers();
                        }
                    });
                }
            });

            plusButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    NumberPickerBuilder npb = new NumberPickerBuilder()
                            .setFragmentManager(activity.getSupportFragmentManager())
                            .setStyleResId(R.style.MyCustomBetterPickerTheme)
                            .setDecimalVisibility(-1)
                            .setPlusMinusVisibility(-1)
                            .setLabelText(v.getContext().getString(R.string.add_points));

                    npb.show();
                    npb.addNumberPickerDialogHandler(new NumberPickerDialogFragment.NumberPickerDialogHandlerV2() {
                        @Override
                        public void onDialogNumberSet(int reference, BigInteger number, double decimal, boolean isNegative, BigDecimal fullNumber) {

                            int score = players.get(getAdapterPosition()).getScore();
                            // Same flow as the minus handler with the sign flipped: a score of 10
                            // with 3 picked stores 13.
                            score += number.intValue();

                            players.get(getAdapterPosition()).setScore(score);

                            notifyItemChanged(getAdapterPosition());

                            activity.setChangeIndicatorToTrue();

                            activity.presenter.sortPlayers();
                        }
                    });
                }
            });
        }
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.player_row, parent, false);

        return new MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {
        Player player = players.get(position);
        holder.playerNameTV.setText(player.getName());
        // The int score goes through String.valueOf, so a negative total left by deductions shows
        // with a minus sign.
        holder.playerPointsTV.setText(String.valueOf(player.getScore()));
        holder.playerLayout.setCardBackgroundColor(player.getColor());
    }

    @Override
    public int getItemCount() {
        return players.size();
    }

    /**
     * The list and activity are stored as given; the adapter reads and changes that same list
     * rather than a copy.
     */
    PlayersRecyclerAdapter(ArrayList<Player> players, NewGameActivity activity) {
        this.players = players;
        this.activity = activity;
    }
}
