/*
 * Builds, for one pass, the split of ad sessions into those whose ad view can be seen and those
 * whose view cannot. c reads the session manager, keeps each visible ad view with all its
 * ancestors, and indexes every view those sessions track. Sessions that fail get a reason. Readers
 * then query by view or session id. a(View) and b(View) remove entries as they return them, so
 * each is handed out only once. e switches later classification to obstruction, and d clears all
 * state for the next pass.
 */
package com.iab.omid.library.smartadserver.walking;

import android.view.View;
import android.view.ViewParent;

import com.iab.omid.library.smartadserver.d.f;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public class a_2 {

    // session id of each ad view that can be seen
    private final HashMap<View, String> a_5 = new HashMap<>();
    // tracked views with the ids of the sessions they belong to
    private final HashMap<View, a> b = new HashMap<>();
    // ad view of each session whose view cannot be seen
    private final HashMap<String, View> c_3 = new HashMap<>();
    // the ad views that can be seen and all their parents
    private final HashSet<View> d = new HashSet<>();
    // ids of the sessions whose ad view can be seen
    private final HashSet<String> e = new HashSet<>();
    // ids of the sessions whose ad view cannot be seen
    private final HashSet<String> f_3 = new HashSet<>();
    // why the ad view of a session cannot be seen
    private final HashMap<String, String> g = new HashMap<>();

    // once set, further views are reported as obstructions
    private boolean h;

    /**
     * Sessions that track the same view share one entry, which collects all their ids.
     */
    private void a(com.iab.omid.library.smartadserver.adsession.a session) {
        for (com.iab.omid.library.smartadserver.b.c trackedView : session.a()) {
            a(trackedView, session);
        }
    }

    private void a(com.iab.omid.library.smartadserver.b.c trackedView, com.iab.omid.library.smartadserver.adsession.a adSession) {
        View view = trackedView.a().get();
        // Views that are no longer available are skipped rather than recorded.
        if (view == null) {
            return;
        }
        a viewEntry = b.get(view);
        if (viewEntry != null) {
            viewEntry.a(adSession.getAdSessionId());
        } else {
            b.put(view, new a(trackedView, adSession.getAdSessionId()));
        }
    }

    // returns why the view cannot be seen, or null when it can
    private String d(View view) {
        // Checked once, on the ad view itself, before any parent is walked.
        if (!view.hasWindowFocus()) {
            return "noWindowFocus";
        }

        // Gathered locally so ancestors reach d only when the whole chain passes; a failing parent
        // leaves d unchanged.
        HashSet<View> foundParentViews = new HashSet<>();

        while (view != null) {

            // The first non-null result from f.e stops the walk and becomes the reason.
            String reason = f.e(view);
            if (reason != null) {
                return reason;
            }

            foundParentViews.add(view);

            ViewParent parent = view.getParent();

            // The walk ends at the top, where the parent is no longer a View.
            if (parent instanceof View) {
                view = (View) parent;
            } else {
                view = null;
            }
        }

        d.addAll(foundParentViews);
        return null;
    }

    public String a(View view) {
        // Returns early when no visible ad views are left.
        if (this.a_5.size() == 0) {
            return null;
        }
        String ret = a_5.get(view);
        if (ret != null) {
            // Removing the entry makes a second call for the same view return null.
            a_5.remove(view);
        }
        return ret;
    }

    public String a(String sessionId) {
        return g.get(sessionId);
    }

    public HashSet<String> a() {
        return this.e;
    }

    public View b(String sessionId) {
        return c_3.get(sessionId);
    }

    public a b(View view) {
        a ret = b.get(view);
        if (ret != null) {
            b.remove(view);
        }
        return ret;
    }

    public HashSet<String> b() {
        return f_3;
    }

    public c c(View view) {
        // The ancestor test comes first, so a visible ad view or its parent is PARENT_VIEW even
        // after e(). Any other view is UNDERLYING_VIEW before e() and OBSTRUCTION_VIEW after it.
        if (d.contains(view)) {
            return c.PARENT_VIEW;
        }
        return h ? c.OBSTRUCTION_VIEW : c.UNDERLYING_VIEW;
    }

    public void c() {
        com.iab.omid.library.smartadserver.b.a sessionManager = com.iab.omid.library.smartadserver.b.a.a();
        if (sessionManager != null) {
            for (com.iab.omid.library.smartadserver.adsession.a session : sessionManager.c()) {
                View view = session.d();
                // Sessions for which e() is false go into neither set and get no reason.
                if (!session.e()) {
                    continue;
                }
                String id = session.getAdSessionId();
                // A session with a view that passes lands in e and a_5 and has its tracked views
                // indexed. A view that fails lands in f_3 with its reason, and a missing view
                // lands in f_3 with "noAdView".
                if (view != null) {
                    String reason = d(view);
                    if (reason == null) {
                        e.add(id);
                        a_5.put(view, id);
                        a(session);
                    } else {
                        f_3.add(id);
                        c_3.put(id, view);
                        g.put(id, reason);
                    }
                } else {
                    f_3.add(id);
                    g.put(id, "noAdView");
                }
            }
        }
    }

    /**
     * Resets h as well, so each pass starts classifying views as underlying.
     */
    public void d() {
        a_5.clear();
        b.clear();
        c_3.clear();
        this.d.clear();
        this.e.clear();
        this.f_3.clear();
        this.g.clear();
        h = false;
    }

    public void e() {
        this.h = true;
    }

    /**
     * One tracked view plus the ids of every session that tracks it, in the order they were added;
     * a list, so a repeated id is kept twice.
     */
    public static class a {
        private final ArrayList<String> b = new ArrayList<>();
        private final com.iab.omid.library.smartadserver.b.c a;

        public a(com.iab.omid.library.smartadserver.b.c trackedView, String sessionId) {
            this.a = trackedView;
            a(sessionId);
        }

        public com.iab.omid.library.smartadserver.b.c a() {
            return a;
        }

        public void a(String sessionId) {
            b.add(sessionId);
        }

        public ArrayList<String> b() {
            return b;
        }
    }
}
