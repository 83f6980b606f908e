/*
 * Checks how the scoreboard's ad area follows AppController.adType. A consent answer that fails
 * while the app starts sets the type to unknown, which hides both the ad and its progress bar.
 * With a personalized type, the progress bar shows over an invisible ad until the request is
 * answered. It also checks that, with ads on, back still leaves the scoreboard and the saved-games
 * screen.
 */
package pl.quavelio.scorekeeper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

public class AdsTest extends Screens {

    /** Creates the scoreboard that the main menu starts, without answering what it sent yet. */
    static ActivityController<NewGameActivity> createScoreboard(MainActivity main) {
        return Robolectric.buildActivity(NewGameActivity.class, newGameIntent(main, "Cards")).create();
    }

    static void assertAdShows(NewGameActivity game, int adVisibility, int progressVisibility) {
        assertEquals(adVisibility, game.findViewById(R.id.adView).getVisibility());
        assertEquals(progressVisibility, game.findViewById(R.id.adProgressBar).getVisibility());
    }

    @Test
    public void failedConsentAnswerTurnsAdsOffAndTheScoreboardHidesItsAd() {
        // This is set before the app starts, so the failing consent answer during startup is what
        // turns it back to unknown.
        AppController.adType = AppController.PERSONALIZED_AD;
        MainActivity main = startApp();
        assertEquals(AppController.UNKNOWN_AD, AppController.adType);

        assertAdShows(createScoreboard(main).get(), View.GONE, View.GONE);
    }

    @Test
    public void withAdsOnTheScreensRequestAndBackStillLeaves() {
        MainActivity main = startApp();
        // This is set after startApp, so the consent failure has already run and this value stays
        // in place.
        AppController.adType = AppController.PERSONALIZED_AD;
        ActivityController<NewGameActivity> screen = createScoreboard(main);
        NewGameActivity game = screen.get();
        // The ad waits behind its progress bar until the request is answered.
        assertAdShows(game, View.INVISIBLE, View.VISIBLE);
        screen.start().postCreate(null).resume().visible();
        // Running the looper delivers the answer to the ad request; after it, both the ad and the
        // progress bar are gone.
        idle();
        assertAdShows(game, View.GONE, View.GONE);
        game.onBackPressed();
        click(latestDialog(), R.id.buttonDontSave);
        assertTrue(game.isFinishing());

        // Switched before the saved-games screen is opened, so that screen starts with the other
        // ad type.
        AppController.adType = AppController.NON_PERSONALIZED_AD;
        click(main, R.id.savedGamesCard);
        SavedGamesActivity saved = follow(main, SavedGamesActivity.class);
        saved.onBackPressed();
        assertTrue(saved.isFinishing());
    }
}
