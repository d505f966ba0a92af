/*
 * Opens the privacy policy page, from the splash screen, in whatever app handles a VIEW intent for
 * its web address.
 */
package app.restaurant;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import uk.lansadex.idlerestaurant.SplashScreen;

public final class OpenPrivacyClick implements View.OnClickListener {
    public final SplashScreen splashScreen;

    public OpenPrivacyClick(SplashScreen splashScreen) {
        this.splashScreen = splashScreen;
    }

    @Override
    public void onClick(View v) {
        Intent browse = new Intent(Intent.ACTION_VIEW);
        browse.setData(Uri.parse("http://studio.example/privacy/"));
        // startActivity throws ActivityNotFoundException if no installed app can show the page.
        splashScreen.startActivity(browse);
    }
}
