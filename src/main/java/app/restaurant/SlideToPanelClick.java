/*
 * Calls animatePanel for instantCashCard and instantCashPanel with 0.0f, 0.0f and true, the same
 * call SupercashBuyClick makes after a purchase.
 */
package app.restaurant;

import android.view.View;

import uk.lansadex.idlerestaurant.MainActivity;

public final class SlideToPanelClick implements View.OnClickListener {
    public final MainActivity activity;

    public SlideToPanelClick(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.animatePanel(this.activity.instantCashCard, 0.0f, 0.0f, this.activity.instantCashPanel, true);
    }
}
