/*
 * Flips sound on or off, updates the settings label and applies the matching music volume to the
 * playing music stream.
 */
package app.restaurant;

import android.view.View;

import uk.lansadex.idlerestaurant.MainActivity;
import uk.lansadex.idlerestaurant.R;

public final class ToggleSoundListener implements View.OnClickListener{
    private final MainActivity activity;

    public ToggleSoundListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if(activity.soundOn){
            activity.soundOn = false;
            activity.soundToggleText.setText(R.string.soundOffStr);
            // Off sets the volume to 0 and on restores 0.5; the same value is applied to both
            // channels below.
            activity.musicVolume = 0;
        }else{
            activity.soundOn = true;
            activity.soundToggleText.setText(R.string.soundOnStr);
            activity.musicVolume = 0.5f;
        }
        // The change takes effect at once on the stream in musicStreamId; no sound is restarted.
        activity.soundPool.setVolume(activity.musicStreamId, activity.musicVolume, activity.musicVolume);
    }
}
