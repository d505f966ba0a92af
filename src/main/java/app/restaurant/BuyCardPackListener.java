/*
 * Buys a card pack with supercash: it compares the balance with the price at this pack index,
 * deducts it, refreshes the display and opens a pack of the size listed for that index.
 */
package app.restaurant;

import android.view.View;

import java.util.ArrayList;

import uk.lansadex.idlerestaurant.MainActivity;
import uk.lansadex.idlerestaurant.R;

public final class BuyCardPackListener implements View.OnClickListener{
    private final MainActivity activity;
    private final int index;

    public BuyCardPackListener(MainActivity activity, int index){
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // Prices and sizes are parallel lists sharing this index; a balance equal to the price is
        // enough.
        if(activity.supercash >= activity.cardPackPrices.get(index)){
            activity.supercash = activity.supercash-activity.cardPackPrices.get(index);
            activity.refreshUi();
            ArrayList<String> newCards = new ArrayList<>();
            // A fresh empty list is passed each time, so no cards from an earlier pack carry over.
            activity.openCardPack(activity.cardPackSizes.get(index), index, newCards);
        }else{
            activity.showMessage(activity.getString(R.string.notEnoughSupercashStr));
        }
    }
}
