/*
 * Drives the idle-restaurant activity under Robolectric and checks its upgrade panels, menu links,
 * sound setting and self-closing overlays. Each test starts a game through the Game helper and
 * sets up its case by writing fields such as cash and levels directly. It then clicks the real
 * views and reads back game fields and view text. Panels close with an animation, so tests advance
 * simulated time with Game.run before checking that they are gone. The settings test pauses one
 * activity and starts a second to show that the sound choice survives a restart.
 */
package uk.lansadex.idlerestaurant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import java.math.BigDecimal;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSoundPool;

@RunWith(RobolectricTestRunner.class)
public class UpgradesTest {
    @Test
    public void theRestaurantManagerLevelsUpAndSpeedsTheWaiter() {
        MainActivity game = Game.startPlayed();
        // Tapping the manager's level text is what opens its upgrade panel.
        game.barmanLevelText.performClick();
        assertEquals(View.VISIBLE, game.barmanPanel.getVisibility());
        // A first-level manager costs 50 to upgrade, out of a 200-level cap.
        assertTrue(game.barmanInfoText.getText().toString().startsWith("Level 1 of 200\nUpgrade: 50 cash"));
        // Cash is set straight on the field: 60 covers the 50 price and leaves 10, as checked
        // below.
        game.cash = new BigDecimal("60");
        game.barmanUpgradeButton.performClick();
        assertEquals(2, game.barmanLevel);
        assertEquals(new BigDecimal("10"), game.cash);
        // One level takes the waiter and prep durations to the same 4980, so both follow the
        // manager upgrade.
        assertEquals(4980, game.waiterDuration);
        assertEquals(4980, game.prepTime);
        assertEquals("Manager Lv 2", game.barmanLevelText.getText().toString());
        // The next price is 57.5, which is 50 raised by 15%.
        assertTrue(game.barmanInfoText.getText().toString().startsWith("Level 2 of 200\nUpgrade: 57.5 cash"));
        // With 10 cash against a 57.5 price, the purchase is refused and a message is shown
        // instead.
        game.barmanUpgradeButton.performClick();
        assertEquals("Not enough cash", game.messageText.getText().toString());
        game.findViewById(R.id.barmanCloseButton).performClick();
        // Closing is animated, so 300 ms of simulated time pass before the panel is checked as
        // gone and openPanel as cleared.
        Game.run(300);
        assertEquals(View.GONE, game.barmanPanel.getVisibility());
        assertNull(game.openPanel);
    }

    @Test
    public void everyFifteenthLevelGivesSupercashAndTheMaxLevelStops() {
        MainActivity game = Game.startPlayed();
        // A million cash keeps the price from blocking any upgrade in this test.
        game.cash = new BigDecimal("1000000");
        // With the level field forced to 14, the next click is the step to 15, which pays one
        // supercash.
        game.barmanLevel = 14;
        game.barmanLevelText.performClick();
        game.barmanUpgradeButton.performClick();
        assertEquals(1, game.supercash);
        // Jumping the field to the maximum makes the next click report the cap.
        game.barmanLevel = game.maxBarmanLevel;
        game.barmanUpgradeButton.performClick();
        assertEquals("Restaurant Manager has reached max level.", game.messageText.getText().toString());
        game.conveyorLevel = 14;
        game.conveyorLevelText.performClick();
        assertEquals(View.GONE, game.barmanPanel.getVisibility()); // one upgrade panel at a time
        game.conveyorUpgradeButton.performClick();
        assertEquals(2, game.supercash);
        // 3965 is also the one-click result from level 1 in the next test, so forcing the level
        // field does not recompute the duration; the duration follows upgrade clicks, not the
        // level value.
        assertEquals(3965, game.conveyorDuration);
        game.conveyorLevel = game.maxConveyorLevel;
        game.conveyorUpgradeButton.performClick();
        assertEquals("Conveyorbelt has reached max level.", game.messageText.getText().toString());
    }

    @Test
    public void theConveyorUpgradeSpeedsTheRise() {
        MainActivity game = Game.startPlayed();
        game.conveyorLevelText.performClick();
        assertEquals(View.VISIBLE, game.conveyorPanel.getVisibility());
        // The starting cash cannot buy the first conveyor level.
        game.conveyorUpgradeButton.performClick();
        assertEquals("Not enough cash", game.messageText.getText().toString());
        // Exactly 50 is enough for the first conveyor level.
        game.cash = new BigDecimal("50");
        game.conveyorUpgradeButton.performClick();
        assertEquals(2, game.conveyorLevel);
        assertEquals(3965, game.conveyorDuration);
        assertEquals("Conveyor Lv 2", game.conveyorLevelText.getText().toString());
        // The next conveyor price is 57.5, the same as the manager's second price.
        assertTrue(game.conveyorInfoText.getText().toString().contains("57.5 cash"));
        game.findViewById(R.id.conveyorCloseButton).performClick();
        Game.run(300);
        assertEquals(View.GONE, game.conveyorPanel.getVisibility());
    }

    @Test
    public void aKitchenUpgradeCooksFasterAndGrows() {
        MainActivity game = Game.startPlayed();
        // Builds one station, so slot 0 holds a kitchen whose button opens its panel.
        Game.build(game, 1);
        Game.slotButton(game, 0).performClick();
        assertEquals(View.VISIBLE, game.kitchenPanelContainer.getVisibility());
        game.cash = new BigDecimal("10");
        // Ten cash is enough for the first kitchen upgrade.
        game.upgradeKitchenButton.performClick();
        assertEquals(Integer.valueOf(2), game.kitchenLevels.get(0));
        // Level 2 gives a cook time of 2985 and a serve time of 1990, each stored per kitchen in
        // lists indexed by slot.
        assertEquals(Integer.valueOf(2985), game.kitchenCookTimes.get(0));
        assertEquals(Integer.valueOf(1990), game.kitchenServeTimes.get(0));
        assertEquals("Lv 2", game.kitchenLevelTexts.get(0).getText().toString());
        // Forcing level 14 makes the next click the step to 15, which pays one supercash and
        // raises the dish count to 2.
        game.kitchenLevels.set(0, 14);
        game.cash = new BigDecimal("1000");
        game.upgradeKitchenButton.performClick();
        assertEquals(1, game.supercash);
        assertEquals(Integer.valueOf(2), game.kitchenDishCounts.get(0));
        game.kitchenLevels.set(0, game.maxKitchenLevel);
        game.upgradeKitchenButton.performClick();
        // The kitchen's cap message is worded differently from the manager and conveyor ones, so
        // it is matched exactly.
        assertEquals("Kitchen is at max level", game.messageText.getText().toString());
        game.findViewById(R.id.kitchenCloseButton).performClick();
        Game.run(300);
        assertEquals(View.GONE, game.kitchenPanelContainer.getVisibility());
    }

    @Test
    public void kitchenLevelFiveUnlocksTheFirstManagerAndLevelTwentyFiveTheFifthSlot() {
        MainActivity game = Game.startPlayed();
        // With four stations built, slot 4 is the locked fifth one until some kitchen reaches
        // level 25.
        Game.build(game, 4);
        game.cash = new BigDecimal("100000");
        // Level 4 means the coming click reaches 5, which unlocks manager 0 and announces Manager
        // Mia in the queue popup.
        game.kitchenLevels.set(0, 4);
        Game.slotButton(game, 0).performClick();
        game.upgradeKitchenButton.performClick();
        assertTrue(game.managerUnlocked.get(0));
        assertEquals(View.VISIBLE, game.queuePopup.getVisibility());
        assertEquals("Manager Mia", game.queueNameText.getText().toString());
        // Kitchen 3 at 24 reaches 25 on the next click, which turns slot 4 into a build button
        // priced at 10K.
        game.kitchenLevels.set(3, 24);
        Game.slotButton(game, 3).performClick();
        game.upgradeKitchenButton.performClick();
        assertEquals("Build\n10K", Game.slotButton(game, 4).getText().toString());
        // The 100000 cash still covers the 10K build after both upgrades, so this click builds a
        // fifth station.
        Game.slotButton(game, 4).performClick();
        assertEquals(5, game.stationsBuilt);
    }

    @Test
    public void theMenuOpensItsLinksAndCloses() {
        MainActivity game = Game.startPlayed();
        game.findViewById(R.id.menuButton).performClick();
        assertEquals(View.VISIBLE, game.menuContainer.getVisibility());
        // Until checkActivities is turned on, Robolectric records every started intent without
        // resolving it, so each link's URL can be read back.
        game.findViewById(R.id.facebookButton).performClick();
        assertEquals("https://www.facebook.com/", shadowOf(game).getNextStartedActivity().getDataString());
        game.findViewById(R.id.discordButton).performClick();
        assertEquals("https://discord.com/", shadowOf(game).getNextStartedActivity().getDataString());
        game.findViewById(R.id.rateButton).performClick();
        Intent rate = shadowOf(game).getNextStartedActivity();
        // Rating first targets the store app through a market URI for the game's own package.
        assertEquals("market://details?id=uk.lansadex.idlerestaurant", rate.getDataString());
        // With no store app, rating falls back to the web page; a link with no app is only logged.
        shadowOf(game.getApplication()).checkActivities(true);
        // Under checkActivities the market intent finds no handler and throws, so this web intent,
        // registered below with a fake browser, is the one that can start.
        Intent page = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=uk.lansadex.idlerestaurant"));
        // A minimal activity entry for the fake browser lets the shadow package manager resolve
        // the web intent.
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(game.getPackageManager()).addResolveInfoForIntent(page, browser);
        game.findViewById(R.id.rateButton).performClick();
        assertEquals(page.getDataString(), shadowOf(game).getNextStartedActivity().getDataString());
        game.findViewById(R.id.instagramButton).performClick();
        // Nothing handles the Instagram link now, so its start fails and no intent is recorded.
        assertNull(shadowOf(game).getNextStartedActivity());
        game.findViewById(R.id.menuCloseButton).performClick();
        Game.run(300);
        assertEquals(View.GONE, game.menuContainer.getVisibility());
    }

    @Test
    public void settingsTurnTheMusicOffAndOnAndTheChoiceIsSaved() {
        MainActivity game = Game.startPlayed();
        // The shadow pool lets the test finish sound loading and see which resources were played.
        ShadowSoundPool sounds = shadowOf(game.soundPool);
        // Marking the music as loaded fires the game's load callback, which starts the music.
        sounds.notifyResourceLoaded(R.raw.music, true);
        assertTrue(sounds.wasResourcePlayed(R.raw.music));
        // A nonzero stream id shows that play returned a stream which the game kept.
        assertNotEquals(0, game.musicStreamId);
        game.findViewById(R.id.menuButton).performClick();
        game.findViewById(R.id.settingsButton).performClick();
        assertEquals(View.VISIBLE, game.settingsContainer.getVisibility());
        assertEquals("Sound: On", game.soundToggleText.getText().toString());
        // Turning sound off both clears soundOn and sets the music volume to zero.
        game.soundToggleText.performClick();
        assertFalse(game.soundOn);
        assertEquals(0f, game.musicVolume, 0f);
        assertEquals("Sound: Off", game.soundToggleText.getText().toString());
        // playClickSound checks the setting and plays nothing while sound is off.
        game.playClickSound();
        assertFalse(sounds.wasResourcePlayed(R.raw.click));
        game.findViewById(R.id.settingsCloseButton).performClick();
        Game.run(300);
        assertEquals(View.GONE, game.settingsContainer.getVisibility());
        // Pausing writes out the sound choice, so the fresh activity started next reads it back as
        // off.
        game.onPause();
        MainActivity again = Game.start();
        assertFalse(again.soundOn);
        // Setting the field alone brings back the click sound, so playClickSound reads soundOn at
        // the time of the call.
        again.soundOn = true;
        again.playClickSound();
        assertTrue(shadowOf(again.soundPool).wasResourcePlayed(R.raw.click));
    }

    @Test
    public void messagesAndTheStartOverlayCloseThemselves() {
        MainActivity game = Game.startPlayed();
        // The start overlay is up when play begins and closes on its own within 4300 ms of
        // simulated time.
        assertEquals(View.VISIBLE, game.overlayView.getVisibility());
        Game.run(4300);
        assertEquals(View.GONE, game.overlayView.getVisibility());
        assertFalse(game.overlayVisible);
        game.showMessage("Hello");
        assertEquals(View.VISIBLE, game.messagePanel.getVisibility());
        // The message panel hides at once on its button, with no animation time needed.
        game.findViewById(R.id.messageButton).performClick();
        assertEquals(View.GONE, game.messagePanel.getVisibility());
    }
}
