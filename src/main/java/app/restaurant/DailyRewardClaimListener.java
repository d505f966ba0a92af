/*
 * Claims the daily reward: it hides the panel, marks the reward as claimed, advances the day
 * counter and then grants either a basic card pack or a supercash amount.
 */
package app.restaurant;

import android.view.View;

import java.util.ArrayList;

import uk.lansadex.idlerestaurant.MainActivity;

public final class DailyRewardClaimListener implements View.OnClickListener{
    private final MainActivity activity;
    private final String name;
    private final long reward;

    public DailyRewardClaimListener(MainActivity activity, String name, long reward){
        this.activity = activity;
        this.name = name;
        this.reward = reward;
    }

    @Override
    public void onClick(View view) {
        activity.dailyRewardPanel.setVisibility(View.GONE);
        activity.dailyRewardClaimed = true;
        // The day moves forward before updateDailyReward runs, so that method sees the new day.
        activity.dailyRewardDay++;
        activity.dailyRewardBadge.setVisibility(View.GONE);
        activity.updateDailyReward();
        // The name must match the exact string DailyRewardShowListener uses; only this name opens
        // the pack of size cardPackSizes.get(0), and in that case reward is not used.
        if(name.equals("Basic Card Pack")){
            ArrayList<String> temp = new ArrayList<>();
            activity.openCardPack(activity.cardPackSizes.get(0), 0, temp);
        }else {
            activity.supercash = activity.supercash+reward;
            activity.refreshUi();
        }
    }
}
