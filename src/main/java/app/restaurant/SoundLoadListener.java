/*
 * Starts the background music when SoundPool reports a finished load. The volume is 0.5 when
 * soundOn is set and 0 otherwise.
 */
package app.restaurant;

import android.media.SoundPool;
import android.util.Log;

import uk.lansadex.idlerestaurant.MainActivity;

public final class SoundLoadListener implements SoundPool.OnLoadCompleteListener {
    public final MainActivity activity;

    public SoundLoadListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadComplete(SoundPool soundPool, int sampleId, int status) {
        activity.soundLoaded = true;
        Log.e("Devlog", "Sound Loadeded");
        if (activity.soundLoaded) {
            if (activity.soundOn) {
                activity.musicVolume = 0.5f;
            } else {
                activity.musicVolume = 0;
            }
            // The arguments are left and right volume, priority 1, loop -1 for endless repeat and
            // rate 1. musicStreamId keeps the handle of the playing stream.
            activity.musicStreamId = activity.soundPool.play(activity.musicSoundId, activity.musicVolume, activity.musicVolume, 1, -1, 1);
        }
    }

}
