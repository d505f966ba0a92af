/*
 * Opens the instant cash offer for one of two packs. It closes any open panel, shows and scales in
 * the instant cash card, and works out the reward from current income. It then sets the icon and
 * text and binds the buy button to that pack.
 */
package app.restaurant;

import android.view.View;

import java.math.BigDecimal;

import uk.lansadex.idlerestaurant.MainActivity;
import uk.lansadex.idlerestaurant.R;

public final class InstantCashClick implements View.OnClickListener {
    public final MainActivity activity;
    public final int index;

    public InstantCashClick(MainActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        activity.closeOpenPanels();
        activity.instantCashPanel.setVisibility(View.VISIBLE);
        activity.animatePanel(activity.instantCashCard, 1, 1, null, false);
        // For example, incomePerSecond 10 gives 600, or 3,600 for the 6× pack.
        BigDecimal cash = activity.incomePerSecond.multiply(new BigDecimal("60"));
        // Index 0 is the one-minute pack, and any other index is treated as the six-times pack.
        // instantCashPrices must hold a price at the given index.
        if (index == 0) {
            activity.instantCashIcon.setImageDrawable(activity.loadDrawable(R.drawable.coins_3));
            activity.instantCashInfoText.setText(activity.getString(R.string.instantCashInfoStr, 1, activity.formatNumber(cash), activity.instantCashPrices.get(index)));
        } else {
            activity.instantCashIcon.setImageDrawable(activity.loadDrawable(R.drawable.coins_6));
            cash = cash.multiply(new BigDecimal("6"));
            activity.instantCashInfoText.setText(activity.getString(R.string.instantCashInfoStr, 6, activity.formatNumber(cash), activity.instantCashPrices.get(index)));
        }
        // The cash figure is fixed when the panel opens and is passed to SupercashBuyClick
        // together with index.
        activity.instantCashBuyButton.setOnClickListener(new SupercashBuyClick(activity, index, cash));
    }
}
