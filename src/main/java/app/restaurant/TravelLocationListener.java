/*
 * Moves the game to the next location once every station in the current one is built. It sets the
 * travelling flag, stops running animations, marks the old location complete and shows the new
 * one's name, subtitle and image. It then fades in the overlay over 500 ms and runs GameResetTask
 * when the fade ends.
 */
package app.restaurant;

import android.view.View;

import lib.vendor.common.util.Helpers;
import uk.lansadex.idlerestaurant.MainActivity;

public final class TravelLocationListener implements View.OnClickListener{
    private final MainActivity activity;
    private final int slotIndex;

    public TravelLocationListener(MainActivity activity, int slotIndex){
        this.activity = activity;
        this.slotIndex = slotIndex;
    }

    @Override
    public void onClick(View view) {
        if (slotIndex == activity.locations.indexOf(activity.currentLocation) + 1) {  // only the next location can be travelled to, once the current one is fully built
            // Example: if the current location allows 10 stations, travel starts only when
            // stationsBuilt is exactly 10.
            if(activity.stationsBuilt == activity.locationStationCounts.get(activity.locations.indexOf(activity.currentLocation))){
                activity.playClickSound();
                // travelling stays true until ClearFlagRunnable resets it.
                activity.travelling = true;
                // Both tracked views and food items have their animations cancelled so none
                // finishes during the move.
                for(int j = 0; j < activity.animatedViews.size(); j++) {
                    activity.animatedViews.get(j).animate().cancel();
                }
                for(int j = 0; j < activity.foodLayer.getChildCount(); j++) {
                    activity.foodLayer.getChildAt(j).animate().cancel();
                }
                // The old location is marked complete before currentLocation is replaced.
                activity.locationCompleted.set(activity.locations.indexOf(activity.currentLocation), true);
                activity.currentLocation = activity.locations.get(slotIndex);
                // Each location entry is a "name,subtitle" string and must contain a comma, or
                // reading index 1 fails.
                String[] locationSplit = activity.currentLocation.split(",");
                String locationName = locationSplit[0];
                String playerStatus = locationSplit[1];
                activity.locationNameText.setText(locationName);
                activity.locationSubtitleText.setText(playerStatus);
                activity.locationImage.setImageDrawable(activity.locationImages.get(activity.locations.indexOf(activity.currentLocation)));
                // The reset runs only as the fade's end action, after the overlay is fully shown.
                Helpers.prepare(activity.fadeOverlay.animate().alpha(1.0f)
                        .setDuration(500))
                        .withEndAction(new GameResetTask(activity))
                        .start();
            }else{
                activity.showMessage("Location not available");
            }
        }else{
            activity.showMessage("Location not available");
        }
    }
}
