/*
 * Fills the shared detail view for one dish from the parallel dish lists at one index. It sets the
 * image, rarity background, name, description and boost text, then sets up the activate button to
 * match the dish's state.
 */
package app.restaurant;

import android.view.View;

import uk.lansadex.idlerestaurant.MainActivity;
import uk.lansadex.idlerestaurant.R;

public final class ShowDishDetailListener implements View.OnClickListener{
    private final MainActivity activity;
    private final int index;

    public ShowDishDetailListener(MainActivity activity, int index){
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view) {
        activity.detailImage.setImageDrawable(activity.dishImages.get(index));
        // The dish's rarity must appear in rarities, because its position there picks the
        // background.
        activity.detailImage.setBackground(activity.rarityBackgrounds.get(activity.rarities.indexOf(activity.dishRarities.get(index))));
        activity.detailNameText.setText(activity.dishNames.get(index));
        activity.detailDescriptionText.setText(activity.dishDescriptions.get(index));
        // The boost text uses the dish's boost value with "Dish Value" as its label.
        activity.detailBoostText.setText(activity.getString(R.string.collectionBoostStr, activity.dishBoosts.get(index), "Dish Value"));
        activity.detailTypeText.setText(R.string.dishStr);
        activity.detailContainer.setVisibility(View.VISIBLE);
        activity.closeOpenPanels();
        // The grey button marks the selected dish: it reads Activate when unlocked and Locked when
        // not.
        if(activity.selectedDish.equals(activity.dishNames.get(index))){ // if current dish is selected show activate button in grey color
            if(activity.dishUnlocked.get(index)){
                activity.activateButton.setText(activity.getString(R.string.activateStr));
            }else{
                activity.activateButton.setText(activity.getString(R.string.lockedStr));
            }
            activity.activateButton.setBackground(activity.loadDrawable(R.drawable.disabledbutton));
        }else {
            // Only an unlocked dish that is not selected gets the active button drawable.
            if(activity.dishUnlocked.get(index)) { // unlocked dishes
                activity.activateButton.setBackground(activity.loadDrawable(R.drawable.happybutton));
                activity.activateButton.setText(R.string.activateStr);
            }else{ // locked dishes
                activity.activateButton.setBackground(activity.loadDrawable(R.drawable.disabledbutton));
                activity.activateButton.setText(activity.getString(R.string.lockedStr));
            }
        }
        // The listener is attached in every case; SelectDishListener ignores taps on locked or
        // already-selected dishes, so the grey button does nothing.
        activity.activateButton.setOnClickListener(new SelectDishListener(activity, index));
    }
}
