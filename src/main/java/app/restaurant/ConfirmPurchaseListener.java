/*
 * Confirms an ad offer: it closes the offer dialog, hides the offer icon and starts a rewarded ad
 * carrying the reward name and amount.
 */
package app.restaurant;

import android.view.View;

import java.math.BigDecimal;
import java.math.BigInteger;

import uk.lansadex.idlerestaurant.MainActivity;

public final class ConfirmPurchaseListener implements View.OnClickListener{
    private final MainActivity activity;
    private final BigInteger amount;
    private final String name;

    public ConfirmPurchaseListener(MainActivity activity, String name, BigInteger amount){
        this.activity = activity;
        this.name = name;
        this.amount = amount;
    }

    @Override
    public void onClick(View view) {
        activity.animatePanel(activity.adOfferDialog, 0.0f, 0.0f, activity.adOfferBackground, true);
        activity.adOfferIcon.setVisibility(View.GONE);
        // The BigInteger amount is converted to BigDecimal because startRewardedAd takes a decimal
        // value.
        activity.startRewardedAd(name, new BigDecimal(amount));
    }
}
