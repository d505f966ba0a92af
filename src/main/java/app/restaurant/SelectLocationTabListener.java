package app.restaurant;

import android.view.View;

import uk.lansadex.idlerestaurant.MainActivity;
import uk.lansadex.idlerestaurant.R;

/**
 * Selects a collectible by its position. That position indexes collectibleUnlocked,
 * collectibleNames, collectibleImages, collectibleBoostTypes and collectibleBoosts alike.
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
        if(activity.collectibleUnlocked.get(index) && !activity.selectedCollectible.equals(activity.collectibleNames.get(index))) {
            // An empty selectedCollectible means nothing was selected yet, so there is no old
            // marker to hide.
            if(!activity.selectedCollectible.isEmpty()) {
                activity.collectibleMarkers.get(activity.collectibleNames.indexOf(activity.selectedCollectible)).setVisibility(View.GONE);  // hides the previous selection marker
            }
            activity.activateButton.setBackground(activity.loadDrawable(R.drawable.disabledbutton));
            activity.selectedCollectible = activity.collectibleNames.get(index);
            activity.dataChanged = true;
            activity.selectedCollectibleImage.setImageDrawable(activity.collectibleImages.get(index));
            activity.collectibleMarkers.get(activity.collectibleNames.indexOf(activity.selectedCollectible)).setVisibility(View.VISIBLE); // shows the new selection marker
            // A collectible boosts only one stat, and the other is reset to its default. Switching
            // away from a "Dishes Sold" collectible therefore drops that boost.
            if(activity.collectibleBoostTypes.get(index).equals("Dishes Sold")){
                activity.dishesSoldBoost = activity.collectibleBoosts.get(index);
                activity.secondaryBoost = activity.defaultSecondaryBoost;
            }else{
                activity.dishesSoldBoost = activity.defaultDishesSoldBoost;
                activity.secondaryBoost = activity.collectibleBoosts.get(index);
            }
            activity.refreshUi();
        }
    }
}
