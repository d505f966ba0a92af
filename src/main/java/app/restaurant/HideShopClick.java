package app.restaurant;

import android.view.View;

import uk.lansadex.idlerestaurant.MainActivity;

public final class HideShopClick implements View.OnClickListener {
    public final MainActivity activity;

    public HideShopClick(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        // Closes the ad offer dialog and also removes its icon; GONE, so it takes no space.
        this.activity.animatePanel(this.activity.adOfferDialog, 0.0f, 0.0f, this.activity.adOfferBackground, true);
        this.activity.adOfferIcon.setVisibility(View.GONE);
    }
}
