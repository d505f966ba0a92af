/*
 * Banks one food item: it removes the item's view from the food layer, adds the view's tag value
 * to foodReady and shows the new total.
 */
package app.restaurant;

import android.widget.ImageView;

import java.math.BigDecimal;

import uk.lansadex.idlerestaurant.MainActivity;
import uk.lansadex.idlerestaurant.R;

public final class CollectFoodRunnable implements Runnable{
    private final MainActivity activity;
    private final ImageView view;

    public CollectFoodRunnable(MainActivity activity, ImageView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void run() {
        activity.foodLayer.removeView(view);
        // The tag must hold a decimal number as text; a tag of "2.5" adds 2.5 to foodReady.
        activity.foodReady = activity.foodReady.add(new BigDecimal(view.getTag().toString()));
        // A hidden pile, at alpha 0, becomes fully visible again once food arrives.
        if(activity.foodPileView.getAlpha() == 0.0f){
            activity.foodPileView.setAlpha(1.0f);
        }
        activity.foodReadyText.setText(activity.getString(R.string.foodReadyStr, activity.formatNumber(activity.foodReady)));
    }
}
