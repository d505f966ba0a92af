/*
 * Builds the next station slot for cash. The purchase is allowed once the tutorial is finished or
 * has reached step 4. A successful buy then either places the next slot's button or, when the
 * location's slot count is reached, unlocks the next location.
 */
package app.restaurant;

import android.view.View;

import uk.lansadex.idlerestaurant.MainActivity;
import uk.lansadex.idlerestaurant.R;

public final class BuyStationListener implements View.OnClickListener{
    private final MainActivity activity;

    public BuyStationListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        if(activity.tutorialCompleted || activity.tutorialStep >= 4) {
            // stationsBuilt doubles as the index of the next unbuilt slot, so it picks both the
            // cost and the slot.
            if (activity.cash.compareTo(activity.stationCosts.get(activity.stationsBuilt)) >= 0) {
                activity.cash = activity.cash.subtract(activity.stationCosts.get(activity.stationsBuilt));
                activity.stationSlots.get(activity.stationsBuilt).removeAllViews();
                // The station gets the 1-based number stationsBuilt + 1, which is why this runs
                // before the increment.
                activity.showStation(activity.stationSlots.get(activity.stationsBuilt), activity.stationsBuilt + 1);
                activity.stationsBuilt++;
                // Building the first station moves the tutorial on by one step.
                if (activity.stationsBuilt == 1) {
                    activity.tutorialStep++;
                    activity.showTutorialStep();
                }
                if (activity.stationsBuilt < activity.locationStationCounts.get(activity.locations.indexOf(activity.currentLocation))) {
                    // Example: with 4 stations built, (4 + 1) % 5 is 0, so slot 4, the fifth slot,
                    // gets the supercash button.
                    if ((activity.stationsBuilt + 1) % 5 == 0) { //every 5th slot gets a different button
                        activity.showSupercashStationButton(activity.stationSlots.get(activity.stationsBuilt), activity.stationsBuilt);
                    } else {
                        activity.showBuyStationButton(activity.stationSlots.get(activity.stationsBuilt));
                    }
                } else {
                    // Reaching the current location's station count opens the next location
                    // instead of placing another button.
                    activity.unlockNextLocation();
                    activity.showMessage(activity.getString(R.string.newLocationAvailableStr));
                }
                activity.refreshUi();
            } else {
                activity.showMessage(activity.getString(R.string.notEnoughCashStr));
            }
        }
    }
}
