/*
 * Tests the first-run tutorial of MainActivity. A fresh start shows the overlay, disables the menu
 * and moves through numbered steps. The continue button advances some steps, and only building or
 * tapping a chef advances others. Stations and panels ignore taps until their step is reached.
 * Completing the tutorial stores tutorialCompleted, so later starts and new locations show no
 * tutorial.
 */
package uk.lansadex.idlerestaurant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class TutorialTest {
    /**
     * Each continue tap is followed by 100 ms so that the next step's views are in place before
     * another tap.
     */
    private static void next(MainActivity game, int times) {
        for (int i = 0; i < times; i++) {
            game.tutorialContinueButton.performClick();
            Game.run(100);
        }
    }

    @Test
    public void aNewGameWalksThroughTheTutorialToItsEnd() {
        MainActivity game = Game.start();
        assertEquals(View.VISIBLE, game.tutorialOverlay.getVisibility());
        assertEquals(View.VISIBLE, game.tutorialPanel.getVisibility());
        assertFalse(game.findViewById(R.id.menuButton).isEnabled());
        assertEquals(View.VISIBLE, game.tutorialHint.getVisibility());
        next(game, 4);
        assertEquals("Build your first kitchen: tap Build.", game.tutorialText.getText().toString());
        // At the build step the continue button is hidden, so only building the station moves on.
        assertEquals(View.GONE, game.tutorialContinueButton.getVisibility());
        Game.slotButton(game, 0).performClick();
        Game.run(100);
        assertEquals(5, game.tutorialStep);
        Game.chef(game, 0).performClick();
        Game.run(100);
        // Tapping the chef moves the tutorial to step 6.
        assertEquals(6, game.tutorialStep);
        next(game, 3);
        assertEquals(9, game.tutorialStep);
        assertEquals(View.VISIBLE, game.infoPopup.getVisibility());
        // Step 9 grants one booster of kind 2 and shows the info popup about it.
        assertEquals(Integer.valueOf(1), game.boosterCounts.get(2));
        // happyButton closes the popup only after about a second.
        Game.run(1000);
        game.happyButton.performClick();
        Game.run(100);
        assertEquals(10, game.tutorialStep);
        assertTrue(game.tutorialCompleted);
        next(game, 1);
        assertEquals(View.GONE, game.tutorialOverlay.getVisibility());
        assertTrue(game.findViewById(R.id.menuButton).isEnabled());
        assertTrue(Game.prefs().getBoolean("tutorialCompleted", false));
        // A new start reads the stored flag and shows no tutorial.
        assertEquals(View.GONE, Game.start().tutorialOverlay.getVisibility());
    }

    @Test
    public void stationsAndPanelsWaitForTheirSteps() {
        MainActivity game = Game.start();
        Game.slotButton(game, 0).performClick();
        // Before the build step, the build button does nothing.
        assertEquals(0, game.stationsBuilt);
        next(game, 4);
        game.barmanLevelText.performClick();
        game.conveyorLevelText.performClick();
        // The bar and conveyor panels stay closed during the early steps.
        assertEquals(View.GONE, game.barmanPanel.getVisibility());
        assertEquals(View.GONE, game.conveyorPanel.getVisibility());
        Game.slotButton(game, 0).performClick();
        assertEquals(View.GONE, game.tutorialContinueButton.getVisibility()); // step 5 waits for the chef
        // The slot's last child is now the upgrade button, which opens the kitchen panel.
        Game.slotButton(game, 0).performClick(); // the station's upgrade button
        assertEquals(View.VISIBLE, game.kitchenPanelContainer.getVisibility());
        game.barmanLevelText.performClick();
        assertEquals(View.VISIBLE, game.barmanPanel.getVisibility());
    }

    @Test
    public void aCompletedTutorialShowsNothingAtTheNextLocation() {
        MainActivity game = Game.startPlayed();
        // Six stations fill location 0 and unlock location 1.
        Game.build(game, 6);
        game.findViewById(R.id.locationsButton).performClick();
        game.locationList.getChildAt(1).performClick();
        game.travelButton.performClick();
        // Travelling takes time, and 5 s lets it finish before building at the new location.
        Game.run(5000);
        Game.build(game, 1);
        assertEquals(View.GONE, game.tutorialOverlay.getVisibility());
        assertEquals(View.GONE, game.tutorialPanel.getVisibility());
    }
}
