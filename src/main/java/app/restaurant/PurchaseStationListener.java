/*
 * Builds the next station slot with supercash instead of cash. It charges stationSupercashCosts at
 * the current build count, builds the station and places the following slot's button while slots
 * remain.
 */
package app.restaurant;

import android.view.View;

import uk.lansadex.idlerestaurant.MainActivity;
import uk.lansadex.idlerestaurant.R;

public final class PurchaseStationListener implements View.OnClickListener{
    private final MainActivity activity;

    public PurchaseStationListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // As with cash purchases, stationsBuilt is the index of both the price and the slot being
        // filled.
        if(activity.supercash >= activity.stationSupercashCosts.get(activity.stationsBuilt)){
            activity.supercash = activity.supercash - activity.stationSupercashCosts.get(activity.stationsBuilt);
            activity.stationSlots.get(activity.stationsBuilt).removeAllViews();
            activity.showStation(activity.stationSlots.get(activity.stationsBuilt), activity.stationsBuilt + 1);
            activity.stationsBuilt++;
            // When this purchase fills the location's last slot, no further button is placed.
            if(activity.stationsBuilt < activity.locationStationCounts.get(activity.locations.indexOf(activity.currentLocation))){
                // Example: after the purchase stationsBuilt is 9, and (9 + 1) % 5 is 0, so slot 9
                // gets another supercash button.
                if((activity.stationsBuilt + 1) % 5 == 0){
                    activity.showSupercashStationButton(activity.stationSlots.get(activity.stationsBuilt), activity.stationsBuilt);
                }else {
                    activity.showBuyStationButton(activity.stationSlots.get(activity.stationsBuilt));
                }
            }
            activity.refreshUi();
        }else{
            activity.showMessage(activity.getString(R.string.notEnoughSupercashStr));
        }
    }
}
