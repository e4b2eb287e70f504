package com.iab.omid.library.smartadserver.adsession;

import android.view.View;

import com.iab.omid.library.smartadserver.b.c;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/**
 * One ad session: its ad view (held weakly), the views it tracks, and the publisher that receives
 * its state. start() registers it with the session registry and marks it active; finish() removes
 * it again.
 */
public class a {

    /**
     * Random id, fixed for the life of the session.
     */
    private final String a = UUID.randomUUID().toString();
    /**
     * The list is handed out live by a() and is never cleared here.
     */
    private final ArrayList<c> b = new ArrayList<>();
    private final com.iab.omid.library.smartadserver.publisher.a c =
            new com.iab.omid.library.smartadserver.publisher.a();
    private WeakReference<View> d = new WeakReference<>(null);
    /**
     * e is set by start() and f by finish(). f can only become true after e.
     */
    private boolean e;
    private boolean f;

    public String getAdSessionId() {
        return a;
    }

    public List<c> a() {
        return b;
    }

    // the ad view, or null when none was registered or it is gone
    public View d() {
        return d.get();
    }

    // true once started and until finished
    public boolean e() {
        return e && !f;
    }

    public com.iab.omid.library.smartadserver.publisher.a getAdSessionStatePublisher() {
        return c;
    }

    public void registerAdView(View adView) {
        // Replaces any earlier ad view. The weak reference keeps the session from holding the view
        // alive.
        this.d = new WeakReference<>(adView);
    }

    public void addTrackedView(View view) {
        b.add(new c(view));
    }

    /**
     * Only the first call registers the session; a finished session cannot be started again.
     */
    public void start() {
        if (e) {
            return;
        }
        e = true;
        // The session is registered first and then marked active, so c() never lists a session
        // that b() lacks.
        com.iab.omid.library.smartadserver.b.a.a().a(this);
        com.iab.omid.library.smartadserver.b.a.a().b(this);
    }

    public void finish() {
        if (!e || f) {
            return;
        }
        f = true;
        com.iab.omid.library.smartadserver.b.a.a().c(this);
    }
}
