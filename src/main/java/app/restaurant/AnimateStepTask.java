/*
 * First leg of a station's serve animation: it walks the icon to the counter and then chains
 * AnimateCustomerTask. The frames are passed on rotated, so the next task stops the animation
 * started here and starts the third one.
 */
package app.restaurant;

import android.graphics.drawable.AnimationDrawable;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import lib.vendor.common.util.Helpers;
import uk.lansadex.idlerestaurant.MainActivity;

public final class AnimateStepTask implements Runnable {
    public final MainActivity activity;
    public final AnimationDrawable frameA;
    public final AnimationDrawable frameB;
    public final AnimationDrawable frameC;
    public final ImageView icon;
    public final int[] offsets;
    public final RelativeLayout row;

    public AnimateStepTask(MainActivity mainActivity, ImageView icon, AnimationDrawable frameA, AnimationDrawable frameB, RelativeLayout row, AnimationDrawable frameC, int[] offsets) {
        this.activity = mainActivity;
        this.icon = icon;
        this.frameA = frameA;
        this.frameB = frameB;
        this.row = row;
        this.frameC = frameC;
        this.offsets = offsets;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        ImageView icon = this.icon;
        AnimationDrawable frameA = this.frameA;
        AnimationDrawable frameB = this.frameB;
        RelativeLayout row = this.row;
        AnimationDrawable frameC = this.frameC;
        int[] offsets = this.offsets;
        // When paused, nothing runs and no end action is queued, so the chain stops here.
        if (!mainActivity.paused) {
            // With a manager, ArrowRevealTask starts cooking without a tap, so a listener left
            // over from before is dropped here.
            if (mainActivity.hasManager && icon.hasOnClickListeners()) {
                Log.e("Devlog", "Listener is there, let's remove it");
                icon.setOnClickListener(null);
            }
            frameA.stop();
            icon.setScaleX(1.0f);
            icon.setBackground(frameB);
            frameB.start();
            // The target x puts the icon half its width left of the counter's x; the duration is
            // this station's kitchenServeTimes entry.
            Helpers.prepare(icon.animate().x(mainActivity.counterView.getX() - icon.getWidth() / 2.0f).setDuration(mainActivity.kitchenServeTimes.get(mainActivity.stationSlots.indexOf(row)))).withEndAction(new AnimateCustomerTask(mainActivity, row, icon, frameB, frameC, offsets, frameA));
        }
    }
}
