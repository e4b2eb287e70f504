// Stand-in for the InLoco ad SDK (not served): what a RewardedAd reports.
package com.inlocomedia.android.ads.rewarded;

import com.inlocomedia.android.ads.AdError;

public interface RewardedAdListener {
  void onAdReady(RewardedAd rewardedAd);

  void onAdError(RewardedAd rewardedAd, AdError error);

  void onAdOpened(RewardedAd rewardedAd);

  void onAdLeftApplication(RewardedAd rewardedAd);

  void onRewarded(RewardedAd rewardedAd, Reward reward);
}
