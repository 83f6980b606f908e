/*
 * Shows each saved game, stored as a JSON string, as a card with its name and last-played time,
 * and lets the user open or delete it. Binding parses the JSON with Gson on every call. Tapping
 * the card starts NewGameActivity with the raw JSON string as an extra. The delete button removes
 * the string from SharedPref and from the list the activity passed in.
 */
package pl.quavelio.scorekeeper;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Calendar;

public class SavedGamesRecyclerAdapter extends RecyclerView.Adapter<SavedGamesRecyclerAdapter.MyViewHolder> {

    private ArrayList<String> savedGames;
    private SavedGamesActivity activity;

    public class MyViewHolder extends RecyclerView.ViewHolder {

        public TextView gameNameTV, gameTimeTV;
        public ImageButton deleteButton;
        public LinearLayout savedGameInfoLayout;
        public CardView savedGameCard;

        public MyViewHolder(View v) {
            super(v);

            gameNameTV = v.findViewById(R.id.gameNameTV);
            gameTimeTV = v.findViewById(R.id.gameTimeTV);
            deleteButton = v.findViewById(R.id.deleteButton);
            savedGameInfoLayout = v.findViewById(R.id.savedGameInfoLayout);
            savedGameCard = v.findViewById(R.id.savedGameCard);

            gameNameTV.setTypeface(AppController.face);
            gameTimeTV.setTypeface(AppController.face);

            savedGameInfoLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A row that is being removed has no adapter position, so taps on it are
                    // ignored instead of indexing the list with -1.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    Intent intent = new Intent(activity, NewGameActivity.class);
                    // The JSON string is passed unchanged, so it stays equal to the stored set
                    // entry, which SharedPref.saveGame and removeGame look up by value.
                    intent.putExtra(AppController.SAVED_GAME, savedGames.get(getAdapterPosition()));
                    activity.startActivity(intent);
                }
            });

            deleteButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // The stored copy is removed by value before the list is changed. All three
                    // calls get the same position because the adapter is not notified until the
                    // last step. A row already being removed has no position; a second tap on it
                    // does nothing.
                    if (getAdapterPosition() == RecyclerView.NO_POSITION) return;
                    SharedPref.removeGame(savedGames.get(getAdapterPosition()));
                    savedGames.remove(getAdapterPosition());
                    notifyItemRemoved(getAdapterPosition());

                }
            });
        }
    }

    @Override
    public SavedGamesRecyclerAdapter.MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.saved_game_row, parent, false);

        return new SavedGamesRecyclerAdapter.MyViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(MyViewHolder holder, int position) {

        String jsonGameModel = savedGames.get(position);

        // A full Gson parse happens on each bind, including rebinds after scrolling; nothing
        // parsed is cached.
        GameModel gameModel = new Gson().fromJson(jsonGameModel, GameModel.class);

        holder.gameNameTV.setText(gameModel.getName());

        Calendar calendar = Calendar.getInstance();
        // The last-played millis become a Date that is formatted with a long date and short time
        // in the device's default time zone, the zone Calendar.getInstance() picked.
        calendar.setTimeInMillis(gameModel.getLastPlayedMillis());

        DateFormat dateFormat = DateFormat.getDateTimeInstance(DateFormat.LONG, DateFormat.SHORT);
        dateFormat.setTimeZone(calendar.getTimeZone());

        String dateString = dateFormat.format(calendar.getTime());

        holder.gameTimeTV.setText(dateString);
    }

    @Override
    public int getItemCount() {
        return savedGames.size();
    }

    /**
     * The list is kept by reference, so deletions here change the activity's list too.
     */
    public SavedGamesRecyclerAdapter(ArrayList<String> savedGames, SavedGamesActivity activity) {

        this.savedGames = savedGames;
        this.activity = activity;
    }
}
