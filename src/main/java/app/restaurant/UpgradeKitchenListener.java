/*
 * Upgrades one kitchen for cash, scaled by costMultiplier. Each level can shorten cook and serve
 * times and raise the next cost by upgradeCostGrowth. Every 15th level grants supercash and more
 * dishes. Level 5 of the first kitchen unlocks the first collectible, and at level 25 some
 * kitchens reveal the next station's buy button.
 */
package app.restaurant;

import android.util.Log;
import android.view.View;

import java.util.ArrayList;

import uk.lansadex.idlerestaurant.MainActivity;
import uk.lansadex.idlerestaurant.R;

public final class UpgradeKitchenListener implements View.OnClickListener{
    private final MainActivity activity;
    private final int index;

    public UpgradeKitchenListener(MainActivity activity, int index){
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View view){
        // The level must be below maxKitchenLevel; at that level the upgrade is refused with a
        // message.
        if(activity.kitchenLevels.get(index) < activity.maxKitchenLevel){
            // The price charged is the stored cost times costMultiplier; the stored cost itself is
            // not scaled.
            if(activity.cash.compareTo(activity.kitchenUpgradeCosts.get(index).multiply(activity.costMultiplier)) >= 0){
                activity.cash = activity.cash.subtract(activity.kitchenUpgradeCosts.get(index).multiply(activity.costMultiplier));
                activity.kitchenLevels.set(index, activity.kitchenLevels.get(index)+1);
                // Only levels up to 100 shorten times: each level cuts cook time by 15, and each
                // even level cuts serve time by 10.
                if(activity.kitchenLevels.get(index) <= 100) {
                    activity.kitchenCookTimes.set(index, activity.kitchenCookTimes.get(index) - 15);
                    if(activity.kitchenLevels.get(index) % 2 == 0) {
                        activity.kitchenServeTimes.set(index, activity.kitchenServeTimes.get(index)-10);
                    }
                }
                if(activity.kitchenLevels.get(index) % 15 == 0) { //every 15 levels grants one supercash
                    activity.playClickSound();
                    activity.supercash++;
                }
                // Example: kitchen index 2 reaching level 30 gains 3 dishes, and its cook time
                // drops 15 and serve time 10 on the same upgrade.
                if(activity.kitchenLevels.get(index) % 15 == 0) { //every 15 levels the dish count grows by the kitchen's position
                    activity.kitchenDishCounts.set(index, (index + 1) + activity.kitchenDishCounts.get(index));
                }
                // The cost grows after the purchase, so the next upgrade is priced from the new
                // value.
                activity.kitchenUpgradeCosts.set(index, activity.kitchenUpgradeCosts.get(index).multiply(activity.upgradeCostGrowth));
                activity.kitchenLevelTexts.get(index).setText(activity.getString(R.string.kitchenLevelStr, activity.kitchenLevels.get(index)));
                // The managerUnlocked check makes this unlock happen only once.
                if(index == 0 && activity.kitchenLevels.get(0) >= 5 && !activity.managerUnlocked.get(0)){ // first kitchen at level 5 unlocks the first collectible
                    ArrayList<String> names = new ArrayList<>();
                    names.add(activity.managerNames.get(0));
                    activity.unlockCollectibles(names);
                }
                activity.refreshUi();
                // The panel is refreshed after the level and cost change, so it shows the next
                // upgrade's numbers.
                activity.updateKitchenPanel(index);
                Log.e("Devlog", "Kitchen id is " + (index % 5));
                // This matches indexes 3, 8, 13 and so on. Because the test is exactly level 25,
                // the next slot's buy button appears once, at that upgrade, if that slot is still empty.
                if((index + 1) % 5 == 4){
                    // stationsBuilt equal to index + 1 means slot index + 1 is the next unbuilt
                    // slot.
                    if(activity.kitchenLevels.get(index) == 25 && activity.stationsBuilt == index + 1){
                        activity.stationSlots.get(index+1).removeAllViews();
                        activity.showBuyStationButton(activity.stationSlots.get(index+1));
                    }
                }
            }else{
                activity.showMessage(activity.getString(R.string.notEnoughCashStr));
            }
        }else{
            activity.showMessage("Kitchen is at max level");
        }
    }
}
