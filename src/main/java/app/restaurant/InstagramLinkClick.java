/*
 * Plays the click sound, then asks the system to open the instagramLink string resource with an
 * ACTION_VIEW intent.
 */
package app.restaurant;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import uk.lansadex.idlerestaurant.MainActivity;
import uk.lansadex.idlerestaurant.R;

public final class InstagramLinkClick implements View.OnClickListener {
    public final MainActivity activity;

    public InstagramLinkClick(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.playClickSound();
        try {
            this.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(this.activity.getString(R.string.instagramLink))));
        } catch (ActivityNotFoundException unused) {
            Log.e("Error", "Activity not found");
        }
    }
}
