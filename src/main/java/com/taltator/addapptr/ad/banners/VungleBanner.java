/*
 * Shows a Vungle ad as a banner in three sizes. 320x53 and 768x90 use Vungle banners, and 300x250
 * uses a native MREC ad wrapped in a RelativeLayout. load has VungleHelper make the request; the
 * placement id it returns is used at once if Vungle can already play it, or loaded first
 * otherwise. notifiedAdLoaded keeps later load callbacks from reporting again, and ad visibility
 * follows show, pause, resume and unload.
 */
package com.taltator.addapptr.ad.banners;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.taltator.addapptr.BannerSize;
import com.taltator.addapptr.ad.BannerAd;
import com.taltator.addapptr.ad.networkhelpers.VungleHelper;
import com.taltator.addapptr.module.TargetingInformation;
import com.taltator.addapptr.module.Utils;
import com.vungle.warren.AdConfig;
import com.vungle.warren.Banners;
import com.vungle.warren.LoadAdCallback;
import com.vungle.warren.PlayAdCallback;
import com.vungle.warren.Vungle;
import com.vungle.warren.VungleNativeAd;
import com.vungle.warren.error.VungleException;

public class VungleBanner extends BannerAd {

    private com.vungle.warren.VungleBanner vungleBanner = null;
    private VungleNativeAd vungleNativeAd = null;
    private AdConfig.AdSize adSize;
    /**
     * Picks the native MREC path over the banner path throughout the class.
     */
    private boolean isMrec = false;
    private RelativeLayout relativeLayoutWithVungleMREC;
    /**
     * Set as soon as a set method runs, so later load callbacks for the placement are ignored.
     */
    private boolean notifiedAdLoaded;
    /**
     * Id returned by VungleHelper; callbacks carrying any other id are ignored.
     */
    private String placementId;

    @Override
    public boolean load(Activity activity, String adId,
                        BannerSize bannerSize,
                        TargetingInformation targetingInformation) {
        super.load(activity, adId, bannerSize, targetingInformation);
        // Any other size returns false without a failure notice, and no request is made.
        if (bannerSize == BannerSize.Banner320x53) {
            adSize = AdConfig.AdSize.BANNER;
        } else if (bannerSize == BannerSize.Banner768x90) {
            adSize = AdConfig.AdSize.BANNER_LEADERBOARD;
        } else if (bannerSize == BannerSize.Banner300x250) {
            adSize = AdConfig.AdSize.VUNGLE_MREC;
            isMrec = true;
        } else {
            return false;
        }

        // The returned value is whatever makeRequest reports; the ad itself arrives through
        // onFailed or onSucceeded.
        return VungleHelper.makeRequest(this, activity, adId, new VungleHelper.LoadListener() {
            @Override
            public void onFailed(String message) {
                notifyListenerThatAdFailedToLoad(message);
            }

            @Override
            public void onSucceeded(String actualPlacementId) {
                loadVungleAd(actualPlacementId);
            }
        });
    }

    private void loadVungleAd(String id) {
        placementId = id;
        // If the ad can already play it is taken at once; otherwise it is loaded and the callback
        // takes it when ready.
        if (isMrec) {
            if (Vungle.canPlayAd(placementId)) {
                setVungleNativeAd();
            } else {
                Vungle.loadAd(placementId, createLoadCallback());
            }
        } else {
            if (Banners.canPlayAd(placementId, adSize)) {
                setVungleBannerAd();
            } else {
                Banners.loadBanner(placementId, adSize, createLoadCallback());
            }
        }
    }

    private void setVungleNativeAd() {
        // Set before the check, so a failure reported here is not followed by a second one from
        // onError.
        notifiedAdLoaded = true;

        // Checked again because this also runs from onAdLoad, not only after a positive check in
        // loadVungleAd.
        if (Vungle.canPlayAd(placementId)) {

            AdConfig adConfig = new AdConfig();
            adConfig.setAdSize(adSize);
            adConfig.setMuted(true);
            vungleNativeAd = Vungle.getNativeAd(placementId, adConfig, createPlaybackListener());
        }

        if (vungleNativeAd != null) {
            notifyListenerThatAdWasLoaded();
        } else {
            notifyListenerThatAdFailedToLoad("Vungle MREC banner is null");
        }
    }

    private void setVungleBannerAd() {
        notifiedAdLoaded = true;

        // If canPlayAd is now false, vungleBanner stays as it was, and a null banner is reported
        // as a load failure.
        if (Banners.canPlayAd(placementId, adSize)) {
            vungleBanner = Banners.getBanner(placementId, adSize, createPlaybackListener());
        }

        if (vungleBanner != null) {
            notifyListenerThatAdWasLoaded();
        } else {
            notifyListenerThatAdFailedToLoad("Vungle banner is null");
        }
    }

    private LoadAdCallback createLoadCallback() {
        return new LoadAdCallback() {
            @Override
            public void onAdLoad(String id) {

                // Events for another placement, or after the result was already reported, change
                // nothing.
                if (!notifiedAdLoaded && id.equals(placementId)) {
                    if (isMrec) {
                        setVungleNativeAd();
                    } else {
                        setVungleBannerAd();
                    }
                }
            }

            @Override
            public void onError(String id, VungleException ex) {

                if (!notifiedAdLoaded && id.equals(placementId)) {
                    notifyListenerThatAdFailedToLoad(ex.getLocalizedMessage());
                }
            }
        };
    }

    private PlayAdCallback createPlaybackListener() {
        return new PlayAdCallback() {
            @Override
            public void onAdStart(String id) {
                // no op
            }

            @Override
            public void onAdEnd(String id, boolean completed, boolean isCTAClicked) {
                // Only an end with the call to action clicked is reported, as a pause followed by
                // a click; other endings report nothing.
                if (id.equals(placementId)) {
                    if (isCTAClicked) {
                        notifyListenerPauseForAd();
                        notifyListenerThatAdWasClicked();
                    }
                }
            }

            @Override
            public void onError(String id, VungleException ex) {
                if (id.equals(placementId)) {
                    // Playback errors go through the load failure listener, with "Failed to play:
                    // " before the message.
                    notifyListenerThatAdFailedToLoad("Failed to play: " + ex.getLocalizedMessage());
                }
            }
        };
    }

    @Override
    public View getBannerView() {
        if (isMrec) {
            if (vungleNativeAd != null) {
                // The wrapper is built on the first call and the same one is returned later, so
                // the native view is added only once.
                if (relativeLayoutWithVungleMREC == null) {
                    relativeLayoutWithVungleMREC = new RelativeLayout(getActivity());
                    View nativeView = vungleNativeAd.renderNativeView();
                    // A View can have only one parent, and addView throws if it already has one,
                    // so it is detached first.
                    if (nativeView.getParent() != null) {
                        ((ViewGroup) nativeView.getParent()).removeView(nativeView);
                    }
                    // Fixes the wrapper's child at 300 by 250 dp, converted to pixels for this
                    // activity.
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(Utils.convertDpToPixel(getActivity(), 300),
                            Utils.convertDpToPixel(getActivity(), 250));
                    relativeLayoutWithVungleMREC.addView(nativeView, params);
                }
                return relativeLayoutWithVungleMREC;
            }
        } else {
            return vungleBanner;
        }
        // Reached only for MREC when no native ad was obtained.
        return null;
    }

    @Override
    protected void notifyListenerThatAdIsShown() {
        super.notifyListenerThatAdIsShown();

        // A banner is drawn only when shown, then marked visible.
        if (vungleBanner != null) {
            vungleBanner.renderAd();
            vungleBanner.setAdVisibility(true);
        }

        if (vungleNativeAd != null) {
            vungleNativeAd.setAdVisibility(true);
        }
    }

    @Override
    protected void unloadInternal() {
        // Visibility is turned off and the ad finished before it is destroyed. Nulling the field
        // makes pause, resume and show skip it afterwards.
        if (vungleBanner != null) {
            vungleBanner.setAdVisibility(false);
            vungleBanner.finishAd();
            vungleBanner.destroyAd();
            vungleBanner = null;
        }
        // The native ad is only hidden and finished, not destroyed, then dropped.
        if (vungleNativeAd != null) {
            vungleNativeAd.setAdVisibility(false);
            vungleNativeAd.finishDisplayingAd();
            vungleNativeAd = null;
        }
    }

    @Override
    public void pause() {
        // Visibility is turned off before the base class pauses, while resume turns it back on
        // after the base class resumes.
        if (vungleBanner != null) {
            vungleBanner.setAdVisibility(false);
        }
        if (vungleNativeAd != null) {
            vungleNativeAd.setAdVisibility(false);
        }
        super.pause();
    }

    @Override
    public void resume(Activity activity) {
        super.resume(activity);
        if (vungleBanner != null) {
            vungleBanner.setAdVisibility(true);
        }
        if (vungleNativeAd != null) {
            vungleNativeAd.setAdVisibility(true);
        }
    }
}
