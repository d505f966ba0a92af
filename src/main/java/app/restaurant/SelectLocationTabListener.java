package app.restaurant;

import android.view.View;

import uk.lansadex.idlerestaurant.MainActivity;
import uk.lansadex.idlerestaurant.R;

/**
 * Selects a collectible by its position. That position indexes managerUnlocked,
 * managerNames, managerImages, managerBoostTypes and managerBoostAmounts alike.
 */
public final class SelectLocationTabListener implements View.OnClickListener{
    private final MainActivity activity;
    private final int index;


    public SelectLocationTabListener(MainActivity activity, int index){
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        // Locked collectibles and the one already selected are ignored. Disabling the button does
        // not block clicks, so this check is what enforces the rule.
        if(activity.managerUnlocked.get(index) && !activity.currentManager.equals(activity.managerNames.get(index))) {
            // An empty currentManager means nothing was selected yet, so there is no old
            // marker to hide.
            if(!activity.currentManager.isEmpty()) {
                activity.collectibleMarkers.get(activity.managerNames.indexOf(activity.currentManager)).setVisibility(View.GONE);  // hides the previous selection marker
            }
            activity.activateButton.setBackground(activity.loadDrawable(R.drawable.disabledbutton));
            activity.currentManager = activity.managerNames.get(index);
            activity.dataChanged = true;
            activity.selectedCollectibleImage.setImageDrawable(activity.managerImages.get(index));
            activity.collectibleMarkers.get(activity.managerNames.indexOf(activity.currentManager)).setVisibility(View.VISIBLE); // shows the new selection marker
            // A collectible boosts only one stat, and the other is reset to its default. Switching
            // away from a "Dishes Sold" collectible therefore drops that boost.
            if(activity.managerBoostTypes.get(index).equals("Dishes Sold")){
                activity.dishesSoldBoost = activity.managerBoostAmounts.get(index);
                activity.secondaryBoost = activity.defaultSecondaryBoost;
            }else{
                activity.dishesSoldBoost = activity.defaultDishesSoldBoost;
                activity.secondaryBoost = activity.managerBoostAmounts.get(index);
            }
            activity.refreshUi();
        }
    }
}
