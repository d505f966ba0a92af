/*
 * Opens the link stored in the facebookLink string resource with a view intent after playing the
 * click sound; when no app can handle it, the error is logged and nothing else happens.
 */
package app.restaurant;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import uk.lansadex.idlerestaurant.MainActivity;
import uk.lansadex.idlerestaurant.R;

public final class FacebookLinkListener implements View.OnClickListener{
    private final MainActivity activity;

    public FacebookLinkListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.playClickSound();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(activity.getString(R.string.facebookLink))));
        } catch(ActivityNotFoundException e) {
            Log.e("Error", "Activity not found");
        }
    }
}
