/*
 * Tests the consent splash screen: whether it shows the privacy prompt, stores agreement in the
 * shared "stats" preferences, and starts MainActivity after a delay. Robolectric's shadow records
 * started activities instead of launching them. The consent test therefore builds MainActivity
 * itself from the captured intent.
 */
package uk.lansadex.idlerestaurant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SplashScreenTest {
    @Test
    public void firstLaunchShowsThePromptAndOpensNothing() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // Three seconds pass without consent and no activity is started, so the prompt waits for a
        // choice.
        Game.run(3000);
        assertEquals(View.VISIBLE, splash.privacyPolicyWrap.getVisibility());
        assertNull(shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void agreeStoresConsentAndOpensTheGameAfterTheDelay() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        splash.agreeButton.performClick();
        assertTrue(Game.prefs().getBoolean("agreedPolicy", false));
        // The game opens between 900 and 1100 ms after agreeing: there is no intent at 900 ms and
        // there is one by 1100 ms.
        Game.run(900);
        assertNull(shadowOf(splash).getNextStartedActivity());
        Game.run(200);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        MainActivity game = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        // 10 s lets the game's opening sequence finish, after which the cash display shows and the
        // overlay is gone.
        Game.run(10000);
        assertEquals(View.VISIBLE, game.cashText.getVisibility());
        assertEquals(View.GONE, game.overlayView.getVisibility());
    }

    @Test
    public void launchAfterConsentGoesStraightOn() {
        Game.prefs().edit().putBoolean("agreedPolicy", true).commit();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // With consent already stored, the prompt stays hidden and the game opens within one
        // second.
        assertEquals(View.GONE, splash.privacyPolicyWrap.getVisibility());
        Game.run(1000);
        assertEquals(MainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void viewOpensThePrivacyPage() {
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        // The view button starts an ACTION_VIEW intent for the policy page instead of showing it
        // inside the app.
        splash.viewButton.performClick();
        Intent page = shadowOf(splash).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, page.getAction());
        assertEquals("http://studio.example/privacy/", page.getDataString());
    }
}
