// Stand-in for Firebase Analytics (Google's analytics service, not rebuilt): nothing is collected
// or sent; it only keeps whether collection is enabled (on until switched off), readable through
// isAnalyticsCollectionEnabled() for tests and the start runner.
package com.google.firebase.analytics;

import android.content.Context;

public final class FirebaseAnalytics {

    private static final FirebaseAnalytics INSTANCE = new FirebaseAnalytics();

    private boolean analyticsCollectionEnabled = true;

    private FirebaseAnalytics() {
    }

    public static FirebaseAnalytics getInstance(Context context) {
        return INSTANCE;
    }

    /**
     * Only a flag in memory here; Firebase Analytics keeps this setting across app sessions.
     */
    public void setAnalyticsCollectionEnabled(boolean enabled) {
        analyticsCollectionEnabled = enabled;
    }

    /** Whether collection is enabled now, for tests and the start runner. */
    public boolean isAnalyticsCollectionEnabled() {
        return analyticsCollectionEnabled;
    }
}
