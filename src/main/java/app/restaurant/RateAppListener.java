/*
 * Opens the app's store listing after the click sound. It tries the store app's own link scheme
 * first and falls back to the web page when no app handles that scheme.
 */
package app.restaurant;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import uk.lansadex.idlerestaurant.MainActivity;

public final class RateAppListener implements View.OnClickListener{
    private final MainActivity activity;

    public RateAppListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.playClickSound();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("market://details?id=uk.lansadex.idlerestaurant")));
        } catch (ActivityNotFoundException anfe) {
            // The fallback runs only when the first intent finds no handler, and it opens the same
            // listing in a browser.
            activity.startActivity(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id=uk.lansadex.idlerestaurant")));
        }
    }
}
