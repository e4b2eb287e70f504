// Stand-in for the AATKit ad SDK (not served): placements are kept in a map with ids from 0 up;
// a banner placement's view is one plain "Anzeige" placeholder; no ad network is asked.
// Tests drive it through the same static calls the app makes: createPlacement, reloadPlacement /
// startPlacementAutoReload (placement then has an ad, delegate hears onHaveAd), showPlacement on a
// fullscreen placement with an ad (delegate hears onPauseForAd, returns true).
package com.taltator.addapptr;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.taltator.addapptr.module.Utils;

import java.util.EnumSet;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

public class AATKit {

  /** Callbacks of the kit to the app. */
  public interface Delegate {
    /** The placement has an ad ready (after a reload or when auto reload starts). */
    void onHaveAd(int placementId);

    /** A fullscreen placement was shown; the app is paused for the ad. */
    void onPauseForAd(int placementId);
  }

  private static class Placement {
    final String name;
    final PlacementSize size;
    boolean hasAd;
    boolean autoReload;
    View view;

    Placement(String name, PlacementSize size) {
      this.name = name;
      this.size = size;
    }
  }

  private static Context context;
  private static Delegate delegate;
  private static Activity resumedActivity;
  private static final Map<Integer, Placement> placements = new HashMap<>();
  private static final Set<AdNetwork> enabledNetworks = EnumSet.noneOf(AdNetwork.class);

  /** Starts the kit anew: earlier placements and network switches are dropped. */
  public static void init(AATKitConfiguration configuration) {
    context = configuration.getContext().getApplicationContext();
    delegate = configuration.getDelegate();
    placements.clear();
    enabledNetworks.clear();
  }

  public static void setNetworkEnabled(AdNetwork network, boolean enabled) {
    if (enabled) {
      enabledNetworks.add(network);
    } else {
      enabledNetworks.remove(network);
    }
  }

  public static boolean isNetworkEnabled(AdNetwork network) {
    return enabledNetworks.contains(network);
  }

  public static int createPlacement(String name, PlacementSize size) {
    int id = placements.size();
    placements.put(id, new Placement(name, size));
    return id;
  }

  public static void onActivityResume(Activity activity) {
    resumedActivity = activity;
  }

  public static void onActivityPause(Activity activity) {
    if (resumedActivity == activity) {
      resumedActivity = null;
    }
  }

  public static void startPlacementAutoReload(int placementId) {
    Placement placement = placements.get(placementId);
    if (placement == null) return;
    placement.autoReload = true;
    markHaveAd(placementId, placement);
  }

  public static void stopPlacementAutoReload(int placementId) {
    Placement placement = placements.get(placementId);
    if (placement == null) return;
    placement.autoReload = false;
  }

  public static boolean reloadPlacement(int placementId) {
    Placement placement = placements.get(placementId);
    if (placement == null) return false;
    markHaveAd(placementId, placement);
    return true;
  }

  /** Shows a fullscreen placement that has an ad; banners and unknown ids give false. */
  public static boolean showPlacement(int placementId) {
    Placement placement = placements.get(placementId);
    if (placement == null || placement.size != PlacementSize.Fullscreen || !placement.hasAd) {
      return false;
    }
    placement.hasAd = false;
    if (delegate != null) {
      delegate.onPauseForAd(placementId);
    }
    // With auto reload on, the next ad is there at once.
    if (placement.autoReload) {
      markHaveAd(placementId, placement);
    }
    return true;
  }

  /** The placeholder view of a banner placement (the same view on every call); null otherwise. */
  public static View getPlacementView(int placementId) {
    Placement placement = placements.get(placementId);
    if (placement == null || placement.size == PlacementSize.Fullscreen) {
      return null;
    }
    if (placement.view == null) {
      placement.view = createPlaceholder(placement.size);
    }
    return placement.view;
  }

  public static boolean hasAd(int placementId) {
    Placement placement = placements.get(placementId);
    return placement != null && placement.hasAd;
  }

  public static boolean isAutoReloading(int placementId) {
    Placement placement = placements.get(placementId);
    return placement != null && placement.autoReload;
  }

  private static void markHaveAd(int placementId, Placement placement) {
    if (placement.hasAd) return;
    placement.hasAd = true;
    if (delegate != null) {
      delegate.onHaveAd(placementId);
    }
  }

  private static View createPlaceholder(PlacementSize size) {
    int width = size == PlacementSize.Banner300x250 ? 300 : 320;
    int height = size == PlacementSize.Banner300x250 ? 250 : 53;
    TextView label = new TextView(context);
    label.setText("Anzeige");
    label.setGravity(Gravity.CENTER);
    label.setTextColor(Color.DKGRAY);
    label.setBackgroundColor(Color.LTGRAY);
    FrameLayout wrapper = new FrameLayout(context);
    wrapper.addView(label, new FrameLayout.LayoutParams(
        Utils.convertDpToPixel(context, width), Utils.convertDpToPixel(context, height), Gravity.CENTER));
    return wrapper;
  }
}
