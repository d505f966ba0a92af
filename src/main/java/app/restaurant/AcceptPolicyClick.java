/*
 * Accepts the privacy policy from the splash screen. It hides the policy overlay, saves
 * agreedPolicy as true in the private "stats" preferences, then posts LaunchMainTask on the splash
 * handler to run after splashDelay milliseconds.
 */
package app.restaurant;

import android.content.Context;
import android.view.View;

import uk.lansadex.idlerestaurant.SplashScreen;

public final class AcceptPolicyClick implements View.OnClickListener {
    public final SplashScreen splashScreen;

    public AcceptPolicyClick(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public void onClick(View v) {
        splashScreen.privacyPolicyWrap.setVisibility(View.GONE);
        splashScreen.agreed = true;
        splashScreen.prefs = splashScreen.getSharedPreferences("stats", Context.MODE_PRIVATE);
        splashScreen.prefsEditor = splashScreen.prefs.edit();
        splashScreen.prefsEditor.putBoolean("agreedPolicy", splashScreen.agreed);
        splashScreen.prefsEditor.apply();
        // LaunchMainTask opens the main activity and finishes this splash screen once the delay
        // ends.
        splashScreen.handler.postDelayed(new LaunchMainTask(splashScreen), splashScreen.splashDelay);
    }
}
