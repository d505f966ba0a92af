// Stand-in for the Google Mobile Ads SDK's rewarded ad (no ad service here): it loads at once and,
// when shown, reports the reward as earned.
package com.google.android.gms.ads.rewarded;

import android.app.Activity;
import android.content.Context;

public class RewardedAd {
    public interface RewardedAdLoadCallback {
        void onAdLoaded(RewardedAd ad);
    }

    public interface OnUserEarnedRewardListener {
        void onUserEarnedReward();
    }

    public static void load(Context context, String adUnitId, RewardedAdLoadCallback callback) {
        callback.onAdLoaded(new RewardedAd());
    }

    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        // Grants the reward instantly; the real callback also receives a RewardItem.
        listener.onUserEarnedReward();
    }
}
