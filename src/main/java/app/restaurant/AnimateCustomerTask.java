/*
 * Second leg of a station's serve animation, set as the end action of AnimateStepTask's move to
 * the counter. Unless the game is paused, it spawns a dish image below the row, tags it with a
 * value and hands it to AnimateItemRiseTask. It then mirrors the icon, swaps its frame animation
 * and moves it horizontally by offsets[0] less _87sdp, ending in ResetTileAnimationTask.
 */
package app.restaurant;

import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import lib.vendor.common.util.Helpers;
import uk.lansadex.idlerestaurant.MainActivity;
import uk.lansadex.idlerestaurant.R;

public final class AnimateCustomerTask implements Runnable {
    public final MainActivity activity;
    public final AnimationDrawable frameA;
    public final AnimationDrawable frameB;
    public final AnimationDrawable frameC;
    public final ImageView icon;
    public final int[] offsets;
    public final RelativeLayout row;

    public AnimateCustomerTask(MainActivity mainActivity, RelativeLayout row, ImageView icon, AnimationDrawable frameA, AnimationDrawable frameB, int[] offsets, AnimationDrawable frameC) {
        this.activity = mainActivity;
        this.row = row;
        this.icon = icon;
        this.frameA = frameA;
        this.frameB = frameB;
        this.offsets = offsets;
        this.frameC = frameC;
    }

    @Override
    public final void run() {
        MainActivity mainActivity = this.activity;
        RelativeLayout row = this.row;
        ImageView icon = this.icon;
        AnimationDrawable frameA = this.frameA;
        AnimationDrawable frameB = this.frameB;
        int[] offsets = this.offsets;
        AnimationDrawable frameC = this.frameC;
        if (!mainActivity.paused) {
            ImageView dish = new ImageView(mainActivity);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(mainActivity.getDimen(R.dimen._30sdp), RelativeLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            dish.setLayoutParams(layoutParams);
            // The dish starts at the row's y plus half the row's height plus _10sdp, so it sits
            // just under the row's middle.
            dish.setY(row.getY() + (row.getHeight() / 2.0f) + mainActivity.getDimen(R.dimen._10sdp));
            dish.setImageDrawable(mainActivity.dishImages.get(mainActivity.dishNames.indexOf(mainActivity.selectedDish)));
            dish.setAdjustViewBounds(true);
            // The tag holds this station's kitchenDishCounts entry times profitMultiplier. The row
            // must be listed in stationSlots, because its index selects that entry and the serve
            // time below.
            dish.setTag(mainActivity.kitchenDishCounts.get(mainActivity.stationSlots.indexOf(row)) * mainActivity.profitMultiplier);
            mainActivity.foodLayer.addView(dish);
            dish.post(new AnimateItemRiseTask(mainActivity, dish, row));
        }
        // This part runs even while paused, so the icon keeps moving and its animation keeps
        // cycling.
        icon.setScaleX(-1.0f);
        frameA.stop();
        icon.setBackground(frameB);
        frameB.start();
        Helpers.prepare(icon.animate().xBy(offsets[0] - mainActivity.getDimen(R.dimen._87sdp)).setDuration(mainActivity.kitchenServeTimes.get(mainActivity.stationSlots.indexOf(row)))).withEndAction(new ResetTileAnimationTask(mainActivity, icon, row, offsets, frameB, frameA, frameC));
    }
}
