/*
 * Finishes a waiter's trip at the serving point. It takes up to one load of ready food and turns
 * it into cash, showing a coin row that rises and fades. It then updates the food-ready text,
 * flips the waiter and walks it back. A load is waiterCapacity × capacityMultiplier, each portion
 * is worth foodValue × valueMultiplier, and the total is scaled again by the cash, location and
 * extra multipliers. With no food ready, only the text, the pile and the walk back run.
 */
package app.restaurant;

import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.math.BigDecimal;

import lib.vendor.common.util.Helpers;
import uk.lansadex.idlerestaurant.MainActivity;
import uk.lansadex.idlerestaurant.R;

public final class ServeFoodTask implements Runnable {
    public final MainActivity activity;

    public ServeFoodTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.foodReady.compareTo(BigDecimal.ZERO) > 0) {
            BigDecimal mealVal;
            // When the load size is strictly above the stock, all the stock is taken; otherwise
            // exactly one load is taken. With a load of 10, 4 ready takes 4 and leaves 0, while 25
            // ready takes 10 and leaves 15.
            if (activity.waiterCapacity.multiply(activity.capacityMultiplier).compareTo(activity.foodReady) > 0) {
                mealVal = activity.foodReady.multiply(activity.foodValue.multiply(activity.valueMultiplier));
                activity.foodReady = BigDecimal.ZERO;
            } else {
                mealVal = activity.waiterCapacity.multiply(activity.capacityMultiplier).multiply(activity.foodValue.multiply(activity.valueMultiplier));
                activity.foodReady = activity.foodReady.subtract(activity.waiterCapacity.multiply(activity.capacityMultiplier));
            }
            // The theme multiplier is looked up by currentLocation's index, so currentLocation must be
            // in locations or get(-1) throws.
            mealVal = mealVal.multiply(activity.cashMultiplier).multiply(activity.locationProfits.get(activity.locations.indexOf(activity.currentLocation))).multiply(activity.extraMultiplier);
            activity.cash = activity.cash.add(mealVal);
            // animate cash collection
            LinearLayout row = new LinearLayout(activity);
            LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, activity.getDimen(R.dimen._20sdp));
            row.setLayoutParams(rowParams);
            row.setOrientation(LinearLayout.HORIZONTAL);
            row.setGravity(Gravity.CENTER);
            // The row sits _10sdp to the right of servePosition and _40sdp above it, so the amount
            // appears above the serving spot.
            row.setX(activity.servePosition[0] + activity.getDimen(R.dimen._10sdp));
            row.setY(activity.servePosition[1] - activity.getDimen(R.dimen._40sdp));
            ImageView coinIcon = new ImageView(activity);
            coinIcon.setLayoutParams(new LinearLayout.LayoutParams(activity.getDimen(R.dimen._15sdp), activity.getDimen(R.dimen._15sdp)));
            coinIcon.setImageDrawable(activity.loadDrawable(R.drawable.icon_coin));
            coinIcon.setAdjustViewBounds(true);
            row.addView(coinIcon);
            TextView amount = new TextView(activity);
            LinearLayout.LayoutParams amountParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            amountParams.setMargins(activity.getDimen(R.dimen._3sdp), 0, 0, 0);
            amount.setLayoutParams(amountParams);
            amount.setText(activity.formatNumber(mealVal));
            amount.setTextColor(activity.getColorCompat(R.color.whiteColor));
            activity.setTextSizePx(amount, activity.getDimen(R.dimen._10sdp));
            amount.setTypeface(activity.gameFont);
            row.addView(amount);
            activity.rootLayout.addView(row);
            // Posting to the row queues the fade on the UI thread after the row has been added to
            // rootLayout.
            row.post(new FadeOutRowTask(activity, row));
            activity.refreshUi();
        }
        activity.foodReadyText.setText(activity.getString(R.string.foodReadyStr, activity.formatNumber(activity.foodReady)));
        // The pile graphic is hidden only when stock reaches exactly zero, so any remainder keeps
        // it visible.
        if (activity.foodReady.compareTo(BigDecimal.ZERO) == 0) {
            activity.foodPileView.setAlpha(0);
        }
        // Setting scaleX to -1 mirrors the waiter so it faces the direction of the walk back.
        activity.waiterView.setScaleX(-1);
        // ScaleAnimationRunnable runs once the waiter reaches the x of waiterStartPosition.
        Helpers.prepare(activity.waiterView.animate().x(activity.waiterStartPosition[0]).setDuration(activity.waiterDuration))
                .withEndAction(new ScaleAnimationRunnable(activity))
                .start();
    }
}
