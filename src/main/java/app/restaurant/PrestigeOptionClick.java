/*
 * Shows the travel panel for one location when it may be chosen. Locked locations and the current
 * one are ignored. Otherwise the name, subtitle, profit and image come from lists at the same
 * index, and the travel button is bound to that index.
 */
package app.restaurant;

import android.view.View;

import uk.lansadex.idlerestaurant.MainActivity;
import uk.lansadex.idlerestaurant.R;

public final class PrestigeOptionClick implements View.OnClickListener {
    public final MainActivity activity;
    public final int index;

    public PrestigeOptionClick(MainActivity mainActivity, int index) {
        this.activity = mainActivity;
        this.index = index;
    }

    @Override
    public final void onClick(View view) {
        if (!this.activity.locationLocked.get(this.index) && !this.activity.locations.get(this.index).equals(this.activity.currentLocation)) {
            this.activity.playPopupSound();
            // Location entries must hold a comma: "A,B" gives title A and subtitle B. Without a
            // comma, split[1] throws.
            String[] split = this.activity.locations.get(this.index).split(",");
            String title = split[0];
            String subtitle = split[1];
            this.activity.locationNameText.setText(title);
            this.activity.locationSubtitleText.setText(subtitle);
            this.activity.locationProfitText.setText(this.activity.getString(R.string.prestigeProfitStr, new Object[]{this.activity.locationProfits.get(this.index)}));
            this.activity.locationImage.setImageDrawable(this.activity.locationImages.get(this.index));
            this.activity.travelPanel.setVisibility(View.VISIBLE);
            this.activity.travelButton.setOnClickListener(new TravelLocationListener(this.activity, this.index));
        }
    }
}
