/*
 * Opens the ad offer dialog with a freshly rolled reward. The reward type and amount are chosen at
 * random, shown in adOfferText, and handed to ConfirmPurchaseListener, so the confirmed reward
 * matches the offer.
 */
package app.restaurant;

import android.view.View;

import java.math.BigDecimal;
import java.math.BigInteger;

import uk.lansadex.idlerestaurant.MainActivity;
import uk.lansadex.idlerestaurant.R;

public final class WatchAdClick implements View.OnClickListener {
    public final MainActivity activity;

    public WatchAdClick(MainActivity mainActivity) {
        this.activity = mainActivity;
    }

    @Override
    public final void onClick(View view) {
        String rewardType;
        BigInteger amount;
        this.activity.playPopupSound();
        this.activity.adOfferBackground.setVisibility(View.VISIBLE);
        final MainActivity mainActivity = this.activity;
        mainActivity.animatePanel(mainActivity.adOfferDialog, 1.0f, 1.0f, null, false);
        // A roll below 30 picks the first entry of adRewardTypes; any other roll picks the second.
        if (mainActivity.randomInt(1, 100) < 30) {
            rewardType = mainActivity.adRewardTypes.get(0);
        } else {
            rewardType = mainActivity.adRewardTypes.get(1);
        }
        if (rewardType.equals("Supercash")) {
            amount = mainActivity.randomBigInteger(new BigInteger("5"), new BigInteger("10"));
        } else {
            // Other rewards scale with income: an incomePerSecond of 2.5 gives bounds 15 and 17,
            // since toBigInteger drops the fraction of 17.5.
            amount = mainActivity.randomBigInteger(mainActivity.incomePerSecond.multiply(new BigDecimal("6")).toBigInteger(), mainActivity.incomePerSecond.multiply(new BigDecimal("7")).toBigInteger());
        }
        mainActivity.adOfferText.setText(mainActivity.getString(R.string.watchAdToEarnStr, new Object[]{mainActivity.formatNumber(new BigDecimal(String.valueOf(amount))), rewardType}));
        mainActivity.watchAdButton.setOnClickListener(new ConfirmPurchaseListener(mainActivity, rewardType, amount));
    }
}
