/*
 * Shows an In Loco AdView as a banner. load sets up the SDK and ad unit from the key, picks a type
 * from the size, starts the request, and maps the AdView callbacks onto the BannerAd listener
 * methods. pause, resume and unload forward to the view when one exists.
 */
package com.taltator.addapptr.ad.banners;

import android.app.Activity;
import android.view.View;

import com.inlocomedia.android.ads.AdError;
import com.inlocomedia.android.ads.AdRequest;
import com.inlocomedia.android.ads.AdType;
import com.inlocomedia.android.ads.AdView;
import com.inlocomedia.android.ads.AdViewListener;
import com.taltator.addapptr.BannerSize;
import com.taltator.addapptr.ad.BannerAd;
import com.taltator.addapptr.ad.networkhelpers.InLocoHelper;
import com.taltator.addapptr.module.TargetingInformation;

public class InLocoBanner extends BannerAd {

    private AdView banner;

    @Override
    public boolean load(Activity activity, String key, BannerSize bannerSize, TargetingInformation targetingInformation) {
        super.load(activity, key, bannerSize, targetingInformation);
        String unit;
        // Any exception while setting up is reported as a load failure and load returns false, so
        // no AdView is created.
        try {
            unit = InLocoHelper.initAndExtractAdUnit(key, activity.getApplication());
        } catch (Exception e) {
            notifyListenerThatAdFailedToLoad(e.getMessage());
            return false;
        }

        banner = new AdView(activity);

        // Every size other than 300x250 gets the small banner type; no size is rejected.
        if (bannerSize == BannerSize.Banner300x250) {
            banner.setType(AdType.DISPLAY_BANNER_MEDIUM_RECTANGLE);
        } else {
            banner.setType(AdType.DISPLAY_BANNER_SMALL);
        }

        AdRequest adRequest = new AdRequest();
        adRequest.setAdUnitId(unit);

        banner.setAdListener(createListener());

        banner.loadAd(adRequest);

        // true means only that the request was sent; onAdViewReady or onAdError reports the result
        // later.
        return true;
    }

    private AdViewListener createListener() {
        return new AdViewListener() {
            @Override
            public void onAdViewReady(AdView adView) {
                notifyListenerThatAdWasLoaded();
            }

            @Override
            public void onAdError(AdView adView, AdError adError) {
                notifyListenerThatAdFailedToLoad(adError.toString());
            }

            @Override
            public void onAdLeftApplication(AdView adView) {
                // Leaving the app counts as a click, and the pause is signalled before the click.
                notifyListenerPauseForAd();
                notifyListenerThatAdWasClicked();
            }
        };
    }

    @Override
    public void pause() {
        // banner is still null if load failed before creating it.
        if (banner != null) {
            banner.pause(false);
        }

        // The view is paused before the base class, while resume calls the base class first, so
        // the two mirror each other.
        super.pause();
    }

    @Override
    public void resume(Activity activity) {
        super.resume(activity);

        if (banner != null) {
            banner.resume();
        }
    }

    @Override
    public View getBannerView() {
        return banner;
    }

    @Override
    protected void unloadInternal() {
        if (banner != null) {
            banner.destroy();
        }
    }
}
