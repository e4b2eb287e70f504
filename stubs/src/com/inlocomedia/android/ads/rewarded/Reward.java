// Stand-in for the InLoco ad SDK (not served): the reward a user earned by watching a rewarded ad;
// the app only hears that there is one, so it carries nothing.
package com.inlocomedia.android.ads.rewarded;

public class Reward {
}
