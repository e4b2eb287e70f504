package com.iab.omid.library.smartadserver.d;

import android.view.View;

/**
 * View helpers for the walking code.
 */
public class f {

    /**
     * Why the view itself cannot be seen, or null when it can:
     * "viewInvisible" when its visibility is not VISIBLE (INVISIBLE or GONE),
     * "viewAlphaZero" when its alpha is 0.
     * Only this view is checked; the caller walks its parents.
     */
    public static String e(View view) {
        // Visibility is checked first, so a GONE view with alpha 0 reports "viewInvisible".
        if (view.getVisibility() != View.VISIBLE) {
            return "viewInvisible";
        }
        // Only exactly 0 counts. An alpha of 0.01 passes as visible.
        if (view.getAlpha() == 0f) {
            return "viewAlphaZero";
        }
        return null;
    }
}
