/*
 * Makes an unlocked dish the selected one. It moves the selection marker from the old dish to the
 * new one, greys the activate button and applies the dish's value boost.
 */
package app.restaurant;

import android.view.View;

import uk.lansadex.idlerestaurant.MainActivity;
import uk.lansadex.idlerestaurant.R;

public final class SelectDishListener implements View.OnClickListener{
    private final MainActivity activity;
    private final int index;

    public SelectDishListener(MainActivity activity, int index){
        this.activity = activity;
        this.index = index;
    }


    @Override
    public void onClick(View view) {
        // Tapping a locked dish, or the dish already selected, does nothing, so the boost and the
        // flag change only on a real switch.
        if(activity.dishUnlocked.get(index) && !activity.selectedDish.equals(activity.dishNames.get(index))) {
            // An empty selectedDish means no dish was chosen before, so there is no old marker to
            // hide.
            if(!activity.selectedDish.isEmpty()) {
                activity.dishMarkers.get(activity.dishNames.indexOf(activity.selectedDish)).setVisibility(View.GONE);  // hides the previous selection marker
            }
            // The button turns grey because the shown dish is now the selected one, the same state
            // ShowDishDetailListener shows for it.
            activity.activateButton.setBackground(activity.loadDrawable(R.drawable.disabledbutton));
            activity.selectedDish = activity.dishNames.get(index);
            // Setting dataChanged marks the new selection for whatever reads the flag.
            activity.dataChanged = true;
            activity.dishMarkers.get(activity.dishNames.indexOf(activity.selectedDish)).setVisibility(View.VISIBLE); // shows the new selection marker
            activity.dishValueBoost = activity.dishBoosts.get(index);
            activity.refreshUi();
        }
    }
}
