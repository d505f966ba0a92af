/*
 * Shows the daily reward panel for the current day. It picks a reward, name, button label and
 * image from the day number, and fills the panel in a disabled state. It then posts
 * DailyRewardReadyRunnable to enable claiming one second later.
 */
package app.restaurant;

import android.graphics.drawable.Drawable;
import android.view.View;

import uk.lansadex.idlerestaurant.MainActivity;
import uk.lansadex.idlerestaurant.R;

public final class DailyRewardShowListener implements View.OnClickListener{
    private final MainActivity activity;

    public DailyRewardShowListener(MainActivity activity){
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.closeOpenPanels();
        long reward;
        String name;
        String temp;
        Drawable tempDrawable;
        // Day 0 gives a basic card pack. Days 1–2 give 50 supercash, 3–6 give 75, 7–10 give 100
        // and 11–14 give 150. Any other value, including 15 or more, falls to 50.
        switch(activity.dailyRewardDay){
            case(0):
                // The reward of 1 here is only shown in the text; DailyRewardClaimListener opens
                // the pack by name and ignores this amount.
                reward = 1;
                name = "Basic Card Pack";
                temp = "Open";
                tempDrawable = activity.loadDrawable(R.drawable.cardpack_basic2);
                break;
            case(1):
            case(2):
                reward = 50;
                name = "Supercash";
                temp = "Awesome";
                tempDrawable = activity.loadDrawable(R.drawable.icon_supercash);
                break;
            case(3):
            case(4):
            case(5):
            case(6):
                reward = 75;
                name = "Supercash";
                temp = "Awesome";
                tempDrawable = activity.loadDrawable(R.drawable.icon_supercash);
                break;
            case(7):
            case(8):
            case(9):
            case(10):
                reward = 100;
                name = "Supercash";
                temp = "Awesome";
                tempDrawable = activity.loadDrawable(R.drawable.icon_supercash);
                break;
            case(11):
            case(12):
            case(13):
            case(14):
                reward = 150;
                name = "Supercash";
                temp = "Awesome";
                tempDrawable = activity.loadDrawable(R.drawable.icon_supercash);
                break;
            default:
                reward = 50;
                name = "Supercash";
                temp = "Awesome";
                tempDrawable = activity.loadDrawable(R.drawable.icon_supercash);
                break;
        }
        activity.dailyRewardPanel.setVisibility(View.VISIBLE);
        // The panel is shown with its views disabled and the grey button, so it cannot be claimed
        // until the delayed runnable runs.
        activity.disableViews(activity.dailyRewardPanel);
        // The counter starts at 0 but is shown from 1, so day 3 in the code appears as "day 4" and
        // pays 75.
        activity.dailyRewardDayText.setText(activity.getString(R.string.dayNumberStr, activity.dailyRewardDay+1));
        activity.dailyRewardButton.setBackground(activity.loadDrawable(R.drawable.disabledbutton));
        activity.dailyRewardButton.setText(temp);
        activity.dailyRewardImage.setImageDrawable(tempDrawable);
        activity.dailyRewardText.setText(activity.getString(R.string.dailyRewardTv, reward, name));
        // The 1000 ms delay is the wait before claiming; the runnable carries the same name and
        // reward that were shown.
        activity.handler.postDelayed(new DailyRewardReadyRunnable(activity, name, reward), 1000);
    }
}
