/*
 * Starts the main activity from the splash screen, then finishes the splash so that pressing back
 * does not return to it.
 */
package app.restaurant;

import android.content.Intent;

import uk.lansadex.idlerestaurant.MainActivity;
import uk.lansadex.idlerestaurant.SplashScreen;

public final class LaunchMainTask implements Runnable {

    public final SplashScreen splashScreen;

    public LaunchMainTask(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public void run() {
        splashScreen.startActivity(new Intent(splashScreen, MainActivity.class));

        // close splash activity
        splashScreen.finish();
    }
}
