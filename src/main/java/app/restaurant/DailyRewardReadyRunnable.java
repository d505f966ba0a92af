/*
 * Makes the daily reward claimable. DailyRewardShowListener posts it with a delay; it re-enables
 * the panel, swaps in the active button drawable and attaches the claim handler.
 */
package app.restaurant;

import uk.lansadex.idlerestaurant.MainActivity;
import uk.lansadex.idlerestaurant.R;

public final class DailyRewardReadyRunnable implements Runnable{
    private final MainActivity activity;
    private final String name;
    private final long reward;

    public DailyRewardReadyRunnable(MainActivity activity, String name, long reward){
        this.activity = activity;
        this.name = name;
        this.reward = reward;
    }

    @Override
    public void run(){
        activity.enableViews(activity.dailyRewardPanel);
        activity.dailyRewardButton.setBackground(activity.loadDrawable(R.drawable.happybutton));
        // The claim handler is attached only here, so the button cannot claim until this runs.
        activity.dailyRewardButton.setOnClickListener(new DailyRewardClaimListener(activity, name, reward));
    }
}
