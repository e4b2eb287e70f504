package com.iab.omid.library.smartadserver.b;

import android.view.View;

import java.lang.ref.WeakReference;

/**
 * A view tracked by an ad session (an obstruction). The view is held weakly, so a tracked view
 * never keeps a removed view alive; a() may then hold null.
 */
public class c {

    private final WeakReference<View> a;

    /**
     * A null view is accepted, in which case a() holds null from the start.
     */
    public c(View view) {
        this.a = new WeakReference<>(view);
    }

    public WeakReference<View> a() {
        return a;
    }
}
