/*
 * Checks the restaurant loop end to end on a started MainActivity: building stations, a chef's
 * cook, walk and serve cycle, waiter trips, income multipliers, upgrade arrows, saving, resuming
 * and idle earnings. Each test starts with Game.startPlayed so the tutorial does not block taps.
 * It then changes public fields directly and makes the game react by calling refreshUi or clicking
 * views. BigDecimal results are compared with equals, so the expected scale matters as well as the
 * value: "60.00" and "60" would not match.
 */
package uk.lansadex.idlerestaurant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.restaurant.ServeFoodTask;

@RunWith(RobolectricTestRunner.class)
public class RestaurantTest {
    @Test
    public void buildingAStationDrawsItAndOffersTheNextSlot() {
        MainActivity game = Game.startPlayed();
        // No cash is added before this click, yet one station is built, so the first slot is
        // affordable on a fresh game.
        Game.slotButton(game, 0).performClick();
        assertEquals(1, game.stationsBuilt);
        assertTrue(game.animatedViews.contains(Game.chef(game, 0)));
        assertEquals("Lv 1", game.kitchenLevelTexts.get(0).getText().toString());
        // The label is "Build", a newline, and then the next slot's cash cost.
        assertEquals("Build\n100", Game.slotButton(game, 1).getText().toString());
    }

    @Test
    public void aTappedChefCooksAndTheWaiterSellsTheDish() {
        MainActivity game = Game.startPlayed();
        Game.build(game, 1);
        Game.chef(game, 0).performClick();
        assertFalse(Game.chef(game, 0).isEnabled());
        // 2.9 s is just short of the 3 s cook, so nothing has reached the counter yet.
        Game.run(2900);
        assertEquals(BigDecimal.ZERO, game.foodReady);
        // Robolectric plays each animation to its end at once, moving the clock on: cook 3 s,
        // walk 2 s, rise 4 s onto the counter, then the waiter's next trip sells the dish.
        Game.run(20000);
        assertTrue(Game.chef(game, 0).isEnabled()); // back, waiting for the next tap
        // One dish is sold, at its value of 10.
        assertEquals(new BigDecimal("10"), game.cash);
        assertEquals("10", game.cashText.getText().toString());
        assertEquals("0 ready", game.foodReadyText.getText().toString());
        // With no dish ready, the food pile is fully transparent.
        assertEquals(0f, game.foodPileView.getAlpha(), 0f);
    }

    @Test
    public void everyFifthSlotCostsSupercashAndTheLastUnlocksTheNextLocation() {
        MainActivity game = Game.startPlayed();
        Game.build(game, 4);
        // build(4) funds only the first four slots, and the fifth needs 50 supercash, so this
        // click fails and stationsBuilt stays at 4.
        Game.slotButton(game, 4).performClick();
        assertEquals("Not enough supercash", game.messageText.getText().toString());
        assertEquals(4, game.stationsBuilt);
        // This is exactly the supercash price, so the balance ends at zero.
        game.supercash = 50;
        Game.slotButton(game, 4).performClick();
        assertEquals(0, game.supercash);
        assertEquals(5, game.stationsBuilt);
        Game.slotButton(game, 5).performClick();
        assertEquals("Not enough cash", game.messageText.getText().toString());
        // Location 1 stays locked until slot 5, the last one of this location, is built.
        assertTrue(game.locationLocked.get(1));
        Game.build(game, 1);
        assertFalse(game.locationLocked.get(1));
        assertEquals("A new location is available!", game.messageText.getText().toString());
        // No further slot is drawn: slot 6 has no children.
        assertEquals(0, game.stationSlots.get(6).getChildCount());
    }

    @Test
    public void theWaiterCarriesAtMostItsCapacity() {
        MainActivity game = Game.startPlayed();
        game.foodReady = new BigDecimal("12");
        new ServeFoodTask(game).run();
        // With 12 ready and a capacity of 5, one trip sells 5 dishes at 10, which leaves 7 and
        // pays 50; the next two trips sell 5 and then 2, bringing cash to 120.
        assertEquals(new BigDecimal("7"), game.foodReady); // capacity 5, each dish worth 10
        assertEquals(new BigDecimal("50"), game.cash);
        new ServeFoodTask(game).run();
        new ServeFoodTask(game).run();
        assertEquals(BigDecimal.ZERO, game.foodReady);
        assertEquals(new BigDecimal("120"), game.cash);
        // Two manager upgrades carry 7.2 a trip: five trips clear 36, and the food pile hides.
        game.waiterCapacity = new BigDecimal("7.2");
        game.foodReady = new BigDecimal("36");
        game.foodPileView.setAlpha(1f);
        for (int trip = 0; trip < 5; trip++) {
            new ServeFoodTask(game).run();
        }
        // signum ignores scale, so a remainder such as 0.0, left after taking 7.2 five times,
        // still counts as empty.
        assertEquals(0, game.foodReady.signum());
        assertEquals(0f, game.foodPileView.getAlpha(), 0f);
    }

    @Test
    public void incomeFollowsEveryMultiplier() {
        MainActivity game = Game.startPlayed();
        // Base rate: one waiter trip of 5 dishes worth 10 every 15 s, so 50 / 15 = 3.33 at two
        // decimals.
        assertEquals(new BigDecimal("3.33"), game.incomePerSecond); // 5 x 10 per 15 s
        game.dishesSoldBoost = new BigDecimal("2");
        game.dishValueBoost = new BigDecimal("1.5");
        game.cashBonus = new BigDecimal("2");
        game.boosterMultiplier = new BigDecimal("3");
        game.refreshUi();
        // Worked through: 5 × 2 dishes × (10 × 1.5) value = 150 per 15 s = 10/s, then × 2 cash
        // bonus × 3 booster = 60.00.
        assertEquals(new BigDecimal("60.00"), game.incomePerSecond);
        // The label drops the decimals.
        assertEquals("60/s", game.incomeText.getText().toString());
    }

    @Test
    public void upgradeArrowsShowWhatIsAffordable() {
        MainActivity game = Game.startPlayed();
        Game.build(game, 1);
        assertEquals(View.GONE, game.kitchenArrow.getVisibility());
        game.cash = new BigDecimal("10");
        game.refreshUi();
        // 10 cash pays for the first kitchen upgrade but not the bar's; at 50, the bar and
        // conveyor arrows show as well.
        assertEquals(View.VISIBLE, game.kitchenArrow.getVisibility());
        assertEquals(View.GONE, game.barArrow.getVisibility());
        game.cash = new BigDecimal("50");
        game.refreshUi();
        assertEquals(View.VISIBLE, game.barArrow.getVisibility());
        assertEquals(View.VISIBLE, game.conveyorArrow.getVisibility());
    }

    @Test
    public void aRestartContinuesTheSavedGame() {
        MainActivity game = Game.startPlayed();
        Game.build(game, 2);
        game.cash = new BigDecimal("1234.5");
        game.supercash = 7;
        game.kitchenLevels.set(1, 3);
        game.chefUnlocked.set(2, true);
        // onPause saves the game, and Game.start then builds a new activity that loads from the
        // same preferences.
        game.onPause();
        MainActivity again = Game.start();
        // equals also checks the scale, so 1234.5 must come back with exactly one decimal.
        assertEquals(new BigDecimal("1234.5"), again.cash);
        assertEquals(7, again.supercash);
        assertEquals(2, again.stationsBuilt);
        assertEquals(Integer.valueOf(3), again.kitchenLevels.get(1));
        assertTrue(again.chefUnlocked.get(2));
        assertTrue(again.animatedViews.contains(Game.chef(again, 1)));
        // With two stations built, the next slot costs 600.
        assertEquals("Build\n600", Game.slotButton(again, 2).getText().toString());
    }

    @Test
    public void aCycleDueWhilePausedGoesOnAtResume() {
        MainActivity game = Game.startPlayed();
        Game.build(game, 1);
        Game.chef(game, 0).performClick();
        game.onPause();
        // While paused, the clock moves 12 s, past a whole cycle, yet nothing is produced or sold.
        Game.run(12000);
        assertEquals(BigDecimal.ZERO, game.foodReady);
        assertEquals(BigDecimal.ZERO, game.cash);
        game.onResume();
        Game.run(20000);
        // After resume, the pending cycle completes and sells its one dish.
        assertEquals(new BigDecimal("10"), game.cash);
    }

    @Test
    public void aLaterStartOffersTheIdleCash() {
        Game.prefs().edit().putBoolean("tutorialCompleted", true)
                .putLong("lastSave", System.currentTimeMillis() - 100_000).commit();
        MainActivity game = Game.start();
        assertEquals(View.VISIBLE, game.rewardPanel.getVisibility());
        // 100 s at 3.33 per second gives 333, which is shown without decimals but credited as
        // 333.00.
        assertEquals("While you were away you earned 333", game.rewardText.getText().toString());
        game.findViewById(R.id.rewardCollectButton).performClick();
        assertEquals(new BigDecimal("333.00"), game.cash);
        assertEquals(View.GONE, game.rewardPanel.getVisibility());
    }
}
