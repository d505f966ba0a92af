/*
 * Robolectric tests that drive MainActivity through its own views for travelling between
 * locations, activating collectibles (chefs, managers and dishes), buying card packs and claiming
 * the daily reward. Each test starts a game with the Game helper and sets up state by writing the
 * activity's public fields directly (cash, unlock flags, levels). It then clicks views and
 * advances time with Game.run. Finally it asserts both fields and view visibility, so timed steps
 * are checked before and after their delays.
 */
package uk.lansadex.idlerestaurant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import java.math.BigDecimal;
import java.time.LocalDate;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.restaurant.ServeFoodTask;
import app.restaurant.TravelLocationListener;

@RunWith(RobolectricTestRunner.class)
public class CollectionTest {
    /**
     * Opens the locations panel, then clicks the row at a zero-based index; index 0 is the
     * starting location, so 1 is the next one to travel to.
     */
    private static void openLocation(MainActivity game, int index) {
        game.findViewById(R.id.locationsButton).performClick();
        game.locationList.getChildAt(index).performClick();
    }

    @Test
    public void aFullyBuiltLocationLetsThePlayerTravelToTheNext() {
        // Six built stations and kitchen level 7 make travel allowed; cash of 500 lets the test
        // show that travel resets cash to zero.
        MainActivity game = Game.startPlayed();
        Game.build(game, 6);
        game.cash = new BigDecimal("500");
        game.kitchenLevels.set(0, 7);
        openLocation(game, 1);
        assertEquals(game.locationsPanel, game.openPanel);
        assertEquals(View.VISIBLE, game.travelPanel.getVisibility());
        assertEquals("Diner", game.locationNameText.getText().toString());
        assertEquals("Profit x3", game.locationProfitText.getText().toString());
        // Travel runs in two timed stages. After 1000 ms the switch has already happened: new
        // location, first location completed, cash, stations and kitchen levels reset, extra slot
        // 7 shown. After 4000 ms more the travelling flag clears and the fade overlay is fully
        // transparent.
        game.travelButton.performClick();
        assertTrue(game.travelling);
        Game.run(1000);
        assertEquals(game.locations.get(1), game.currentLocation);
        assertTrue(game.locationCompleted.get(0));
        assertEquals(BigDecimal.ZERO, game.cash);
        assertEquals(0, game.stationsBuilt);
        assertEquals(Integer.valueOf(1), game.kitchenLevels.get(0));
        assertEquals(View.GONE, game.locationsPanel.getVisibility());
        assertEquals("Build\n0", Game.slotButton(game, 0).getText().toString());
        assertEquals(View.VISIBLE, game.stationSlots.get(7).getVisibility());
        Game.run(4000);
        assertFalse(game.travelling);
        assertEquals(0f, game.fadeOverlay.getAlpha(), 0f);
        // One unit of food served gives 30 cash, which is 10 times the Diner's x3 profit.
        game.foodReady = BigDecimal.ONE;
        new ServeFoodTask(game).run();
        assertEquals(new BigDecimal("30"), game.cash); // the Diner's profit is x3
    }

    @Test
    public void travelIsRefusedToLockedOrFarLocationsAndWithStationsMissing() {
        // Only two stations are built, so travel to the unlocked location is still refused later.
        MainActivity game = Game.startPlayed();
        Game.build(game, 2);
        openLocation(game, 1);
        assertEquals(View.GONE, game.travelPanel.getVisibility()); // locked
        // Calls the listener directly for index 2, a location not reachable from the start,
        // because no visible button leads there.
        new TravelLocationListener(game, 2).onClick(null);
        assertEquals("Location not available", game.messageText.getText().toString());
        game.locationLocked.set(1, false);
        // Clears the message so the next assertion cannot pass on the text left by the first
        // refusal.
        game.showMessage("");
        // The panel is still open, so the row is clicked directly; with location 1 unlocked the
        // travel button is reachable, and the refusal comes from the missing stations.
        game.locationList.getChildAt(1).performClick();
        game.travelButton.performClick();
        assertEquals("Location not available", game.messageText.getText().toString());
        assertFalse(game.travelling);
    }

    @Test
    public void anUnlockedChefIsActivatedWithItsBoost() {
        MainActivity game = Game.startPlayed();
        game.findViewById(R.id.collectionButton).performClick();
        assertEquals(View.VISIBLE, game.selectionBackground.getVisibility());
        game.chefList.getChildAt(0).performClick();
        assertEquals(View.VISIBLE, game.detailContainer.getVisibility());
        assertEquals("Chef Amelie", game.detailNameText.getText().toString());
        assertEquals("x2 Dishes Cooked", game.detailBoostText.getText().toString());
        assertEquals("Locked", game.activateButton.getText().toString());
        // Activating a locked chef does nothing, so currentChef stays empty.
        game.activateButton.performClick();
        assertEquals("", game.currentChef);
        game.chefUnlocked.set(0, true);
        game.chefUnlocked.set(1, true);
        game.chefList.getChildAt(0).performClick();
        // The content view's child count is recorded before activation; activation adds 25
        // confetti views, and all of them are removed within 2500 ms.
        int before = ((ViewGroup) game.findViewById(android.R.id.content)).getChildCount();
        game.activateButton.performClick();
        assertEquals("Chef Amelie", game.currentChef);
        assertEquals(2, game.profitMultiplier);
        assertEquals(View.VISIBLE, game.bonusMarkers.get(0).getVisibility());
        assertEquals(before + 25, ((ViewGroup) game.findViewById(android.R.id.content)).getChildCount()); // confetti
        Game.run(2500);
        assertEquals(before, ((ViewGroup) game.findViewById(android.R.id.content)).getChildCount());
        // Activating a second chef replaces the first one. profitMultiplier drops back to 1, this
        // chef's cash x1.5 applies, and the first chef's marker is hidden, so only one chef boost
        // is active at a time.
        game.chefList.getChildAt(1).performClick();
        game.activateButton.performClick();
        assertEquals(1, game.profitMultiplier);
        assertEquals(new BigDecimal("1.5"), game.cashMultiplier);
        assertEquals(View.GONE, game.bonusMarkers.get(0).getVisibility());
        game.findViewById(R.id.selectionCloseButton).performClick();
        // The selection panel hides after a delay, so time is advanced before checking it.
        Game.run(300);
        assertEquals(View.GONE, game.selectionBackground.getVisibility());
    }

    @Test
    public void anActiveManagerRunsTheStationsByItself() {
        MainActivity game = Game.startPlayed();
        // One built station is enough for the manager to run cooking rounds on its own.
        Game.build(game, 1);
        game.managerUnlocked.set(0, true);
        game.managerUnlocked.set(1, true);
        game.findViewById(R.id.collectionButton).performClick();
        game.managerList.getChildAt(0).performClick();
        game.activateButton.performClick();
        assertTrue(game.hasManager);
        assertEquals(new BigDecimal("2"), game.capacityMultiplier);
        assertEquals(game.managerImages.get(0), game.selectedCollectibleImage.getDrawable());
        // While a manager is active, the chef button stays disabled because cooking starts without
        // a tap.
        assertFalse(Game.chef(game, 0).isEnabled()); // cooking without a tap
        Game.run(40000);
        // After 40 s of game time, cash of at least 20 shows that more than one round was cooked
        // and served.
        assertTrue(game.cash.compareTo(new BigDecimal("20")) >= 0); // more than one round
        game.managerList.getChildAt(1).performClick();
        game.activateButton.performClick();
        // Switching to the second manager sets the first manager's capacity x2 back to 1 and
        // applies a cash x1.5 boost instead.
        assertEquals(BigDecimal.ONE, game.capacityMultiplier);
        assertEquals(new BigDecimal("1.5"), game.cashMultiplier);
    }

    @Test
    public void anUnlockedDishRaisesTheDishValue() {
        MainActivity game = Game.startPlayed();
        game.findViewById(R.id.collectionButton).performClick();
        // Dish 0 is marked active from the start, so activating another dish must move the marker.
        assertEquals(View.VISIBLE, game.dishMarkers.get(0).getVisibility());
        game.dishUnlocked.set(1, true);
        game.dishList.getChildAt(1).performClick();
        assertEquals("Activate", game.activateButton.getText().toString());
        game.activateButton.performClick();
        assertEquals("Pizza", game.selectedDish);
        assertEquals(new BigDecimal("1.5"), game.valueMultiplier);
        assertEquals(View.GONE, game.dishMarkers.get(0).getVisibility());
        assertEquals(View.VISIBLE, game.dishMarkers.get(1).getVisibility());
    }

    @Test
    public void aCardPackUnlocksItsCardsAndShowsThemOneByOne() {
        MainActivity game = Game.startPlayed();
        game.findViewById(R.id.storeButton).performClick();
        // A pack costs 30 supercash: with none it is refused with a message, and after a purchase
        // with exactly 30 the balance is 0.
        game.findViewById(R.id.packButton0).performClick();
        assertEquals("Not enough supercash", game.messageText.getText().toString());
        game.supercash = 30;
        game.findViewById(R.id.packButton0).performClick();
        assertEquals(0, game.supercash);
        assertEquals(View.VISIBLE, game.queuePopup.getVisibility());
        // Each card is shown in the queue popup with its OK button disabled until 1000 ms have
        // passed.
        assertFalse(game.queueOkButton.isEnabled());
        String first = game.queueNameText.getText().toString();
        int chef = game.chefNames.indexOf(first);
        int manager = game.managerNames.indexOf(first);
        // indexOf returns -1 when a name is absent, so the name is looked up among chefs, then
        // managers, then dishes, and the unlock flag of the list it belongs to is checked.
        assertTrue(chef >= 0 ? game.chefUnlocked.get(chef) : manager >= 0 ? game.managerUnlocked.get(manager)
                : game.dishUnlocked.get(game.dishNames.indexOf(first)));
        // The popup closes only after the third card is confirmed, so a basic pack holds three
        // cards.
        for (int card = 0; card < 3; card++) {
            Game.run(1000);
            assertTrue(game.queueOkButton.isEnabled());
            game.queueOkButton.performClick();
        }
        assertEquals(View.GONE, game.queuePopup.getVisibility());
    }

    @Test
    public void theDailyRewardGivesAPackOnDayOneAndComesBackOnALaterDay() {
        MainActivity game = Game.startPlayed();
        assertEquals(View.VISIBLE, game.dailyRewardBadge.getVisibility());
        game.dailyRewardBadge.performClick();
        assertEquals("Day 1", game.dailyRewardDayText.getText().toString());
        assertEquals("1 Basic Card Pack", game.dailyRewardText.getText().toString());
        // The first press is ignored because the claim button works only after one second.
        game.dailyRewardButton.performClick();
        assertEquals(View.VISIBLE, game.dailyRewardPanel.getVisibility()); // claimable after a second
        Game.run(1000);
        game.dailyRewardButton.performClick();
        assertEquals(View.GONE, game.dailyRewardPanel.getVisibility());
        assertEquals(View.VISIBLE, game.queuePopup.getVisibility());
        assertEquals(View.GONE, game.dailyRewardBadge.getVisibility());
        assertEquals(1, game.dailyRewardDay);
        // Pausing writes the claimed state, so a freshly started activity reads that today's
        // reward is already taken.
        game.onPause();
        assertEquals(View.GONE, Game.start().dailyRewardBadge.getVisibility()); // not again today
        // Moving the stored claim date back one day makes the next start treat the reward as due
        // again.
        Game.prefs().edit().putString("dailyRewardDate", LocalDate.now().minusDays(1).toString()).commit();
        MainActivity tomorrow = Game.start();
        assertEquals(View.VISIBLE, tomorrow.dailyRewardBadge.getVisibility());
        tomorrow.dailyRewardBadge.performClick();
        Game.run(1000);
        tomorrow.dailyRewardButton.performClick();
        assertEquals(50, tomorrow.supercash);
        // Setting the day counter to 7 by hand and reopening the badge shows the text of the 100
        // supercash reward; only the text is checked, and nothing is claimed.
        tomorrow.dailyRewardDay = 7;
        tomorrow.dailyRewardBadge.performClick();
        assertEquals("100 Supercash", tomorrow.dailyRewardText.getText().toString());
    }
}
