/*
 * Sets up the about screen. It locks the screen to portrait when the portrait_only resource is
 * true, adds an up arrow to the toolbar, and gives the toolbar title and the app name the shared
 * AppController typeface. It also fills the version line from the build's version name. The up
 * arrow is handled as the back button.
 */
package pl.quavelio.scorekeeper;

import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

/**
 * Shows the app's name and version.
 */
public class AboutActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        if (getResources().getBoolean(R.bool.portrait_only)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        Toolbar myToolbar = findViewById(R.id.toolbar);
        setSupportActionBar(myToolbar);
        //noinspection ConstantConditions
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);

        //set custom font to toolbar
        for (int i = 0; i < myToolbar.getChildCount(); i++) {
            View view = myToolbar.getChildAt(i);
            if (view instanceof TextView) {
                TextView tv = (TextView) view;
                if (tv.getText().equals(myToolbar.getTitle())) {
                    tv.setTypeface(AppController.face);
                    tv.setTextColor(getResources().getColor(R.color.colorPrimary));
                    break;
                }
            }
        }

        TextView appNameTV = findViewById(R.id.appNameTV);
        appNameTV.setTypeface(AppController.face);
        TextView versionTV = findViewById(R.id.versionTV);
        versionTV.setText(getString(R.string.version, BuildConfig.VERSION_NAME));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true marks the up arrow as handled; every other item goes to the superclass.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
