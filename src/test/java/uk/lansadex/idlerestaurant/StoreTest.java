/*
 * Tests the store features of MainActivity: boosters that multiply income for a limited time,
 * supercash boxes, instant cash, rewarded ad offers and paid products. Each test starts from a
 * played game and sets counts or balances through public fields. It then clicks the store's views
 * and checks balances, messages and which panels show. Purchases are delivered through
 * billingClient.grantPurchase with a product id and a price string.
 */
package uk.lansadex.idlerestaurant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.android.billingclient.api.SkuDetails;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class StoreTest {
    @Test
    public void aBoosterMultipliesIncomeForAWhileOneAtATime() {
        MainActivity game = Game.startPlayed();
        game.boosterCounts.set(0, 1);
        game.boosterCounts.set(1, 2);
        // updateBoosterCounts is called after the counts are set so that the buttons reflect them;
        // booster 2 has none and is disabled.
        game.updateBoosterCounts();
        assertFalse(game.boosterButtons.get(2).isEnabled());
        // Using booster 1 takes one of its two and sets the multiplier to 3, while booster 0 is
        // untouched.
        game.boosterButtons.get(1).performClick();
        assertEquals(Integer.valueOf(1), game.boosterCounts.get(1));
        assertEquals(Integer.valueOf(1), game.boosterCounts.get(0));
        assertTrue(game.boosterActive);
        assertEquals(new BigDecimal("3"), game.extraMultiplier);
        assertEquals(View.VISIBLE, game.boosterIndicator.getVisibility());
        // While one booster runs, the others are disabled, and a click only shows a message
        // without using one up.
        assertFalse(game.boosterButtons.get(0).isEnabled());
        game.boosterButtons.get(0).performClick();
        assertEquals("You already have an active booster", game.messageText.getText().toString());
        assertEquals(Integer.valueOf(1), game.boosterCounts.get(0));
        // 121 s is longer than the booster lasts, so it ends, the multiplier returns to 1 and the
        // indicator hides.
        Game.run(121000);
        assertFalse(game.boosterActive);
        assertEquals(BigDecimal.ONE, game.extraMultiplier);
        assertEquals(View.GONE, game.boosterIndicator.getVisibility());
        // After the booster expires, booster 0 can be used, and its count drops from 1 to 0.
        game.boosterButtons.get(0).performClick();
        assertEquals(Integer.valueOf(0), game.boosterCounts.get(0));
    }

    @Test
    public void aBoosterBoxGivesABoosterForSupercash() {
        MainActivity game = Game.startPlayed();
        game.findViewById(R.id.storeButton).performClick();
        assertEquals(View.VISIBLE, game.storeBackground.getVisibility());
        game.findViewById(R.id.boxButton1).performClick();
        assertEquals("Not enough supercash", game.messageText.getText().toString());
        // Box 1 costs exactly 60 supercash and grants one booster of kind 2 or 3, so their counts
        // add up to 1.
        game.supercash = 60;
        game.findViewById(R.id.boxButton1).performClick();
        assertEquals(0, game.supercash);
        assertEquals(1, game.boosterCounts.get(2) + game.boosterCounts.get(3));
        assertEquals(View.VISIBLE, game.infoPopup.getVisibility());
        // A tap on happyButton right after the popup opens does nothing; after a second, the next
        // tap closes it.
        game.happyButton.performClick();
        assertEquals(View.VISIBLE, game.infoPopup.getVisibility());
        Game.run(1000);
        game.happyButton.performClick();
        assertEquals(View.GONE, game.infoPopup.getVisibility());
        game.findViewById(R.id.storeCloseButton).performClick();
        // Closing the store hides it after a short animation that finishes within 300 ms.
        Game.run(300);
        assertEquals(View.GONE, game.storeBackground.getVisibility());
    }

    @Test
    public void instantCashBuysMinutesOfIncome() {
        MainActivity game = Game.startPlayed();
        game.findViewById(R.id.cashButton1).performClick();
        assertEquals(View.VISIBLE, game.instantCashPanel.getVisibility());
        // 6 min at 3.33 per second is 360 × 3.33 = 1198.8, shown as 1.2K and priced at 50
        // supercash.
        assertEquals("6 min of income: 1.2K cash for 50 supercash", game.instantCashInfoText.getText().toString());
        game.instantCashBuyButton.performClick();
        assertEquals("Not enough supercash", game.messageText.getText().toString());
        // cashButton0 switches the same panel to one minute of income: 60 × 3.33 = 199.80 for 10
        // supercash.
        game.findViewById(R.id.cashButton0).performClick();
        game.supercash = 10;
        game.instantCashBuyButton.performClick();
        assertEquals(0, game.supercash);
        assertEquals(new BigDecimal("199.80"), game.cash);
        Game.run(300);
        assertEquals(View.GONE, game.instantCashPanel.getVisibility());
    }

    @Test
    public void aWatchedAdGrantsTheOfferedReward() {
        MainActivity game = Game.startPlayed();
        game.adOfferIcon.performClick();
        assertEquals(View.VISIBLE, game.adOfferBackground.getVisibility());
        // The offer is random and is either supercash or cash, so both outcomes are checked below.
        String offer = game.adOfferText.getText().toString();
        game.watchAdButton.performClick();
        assertEquals(View.GONE, game.adOfferIcon.getVisibility());
        if (offer.endsWith("Supercash")) {
            // Supercash rewards fall between 5 and 10; a cash reward equals the amount named in
            // the offer, which is between 19 and 23 on a fresh game.
            assertTrue(game.supercash >= 5 && game.supercash <= 10);
        } else {
            assertEquals("Watch an ad to earn " + game.formatNumber(game.cash) + " Cash", offer);
            assertTrue(game.cash.compareTo(new BigDecimal("19")) >= 0 && game.cash.compareTo(new BigDecimal("23")) <= 0);
        }
        Game.run(300);
        assertEquals(View.GONE, game.adOfferBackground.getVisibility());
    }

    @Test
    public void eachAdRewardTypeIsGranted() {
        // A save 100 s ago makes this start offer the idle reward of 333.
        Game.prefs().edit().putLong("lastSave", System.currentTimeMillis() - 100_000).commit();
        MainActivity game = Game.startPlayed();
        game.findViewById(R.id.rewardDoubleButton).performClick();
        // The ad choice doubles the idle reward: 2 × 333.00.
        assertEquals(new BigDecimal("666.00"), game.cash);
        assertEquals(View.GONE, game.rewardPanel.getVisibility());
        game.findViewById(R.id.doubleProfitsButton).performClick();
        assertTrue(game.boosterActive);
        // doubleProfitsButton starts a booster with a multiplier of 2.
        assertEquals(new BigDecimal("2"), game.extraMultiplier);
        game.startRewardedAd("Supercash", new BigDecimal("7"));
        assertEquals(7, game.supercash);
        game.startRewardedAd("Cash", new BigDecimal("4"));
        // A cash ad adds its amount: 666.00 + 4 = 670.00.
        assertEquals(new BigDecimal("670.00"), game.cash);
        game.adOfferIcon.performClick();
        game.findViewById(R.id.adDeclineButton).performClick();
        // Declining hides the offer and grants nothing, so supercash stays at 7.
        assertEquals(View.GONE, game.adOfferIcon.getVisibility());
        assertEquals(7, game.supercash);
    }

    @Test
    public void theShopSellsNothingUnpaidAndGrantsWhatIsPaid() {
        MainActivity game = Game.startPlayed();
        // Without product details, the price shows N/A, and clicking these buttons grants nothing.
        assertEquals("N/A", game.shopButtons.get(0).getText().toString());
        game.shopButtons.get(0).performClick();
        game.epicManagerButton.performClick();
        game.starterPackButton.performClick();
        assertEquals(0, game.supercash);
        assertFalse(game.managerUnlocked.get(2));
        game.billingClient.grantPurchase(new SkuDetails("supercash_medium", "N/A"));
        // supercash_medium adds 550 supercash.
        assertEquals(550, game.supercash);
        game.billingClient.grantPurchase(new SkuDetails(game.getString(R.string.pid_epic_manager), "N/A"));
        assertTrue(game.managerUnlocked.get(2));
        game.billingClient.grantPurchase(new SkuDetails(game.getString(R.string.pid_starter_pack), "N/A"));
        // The starter pack adds 250 supercash to the 550 already held.
        assertEquals(800, game.supercash);
    }
}
