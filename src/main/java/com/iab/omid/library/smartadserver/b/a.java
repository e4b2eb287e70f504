package com.iab.omid.library.smartadserver.b;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;

/**
 * The one registry of ad sessions. A session is added when it starts and removed when it
 * finishes; b() lists every registered session, c() the ones marked active.
 */
public class a {

    /**
     * Created eagerly when the class loads, and shared by every caller of a().
     */
    private static final a a = new a();

    // every registered session, in the order they were added
    private final ArrayList<com.iab.omid.library.smartadserver.adsession.a> b = new ArrayList<>();
    // the registered sessions that are marked active
    private final ArrayList<com.iab.omid.library.smartadserver.adsession.a> c = new ArrayList<>();

    private a() {
    }

    public static a a() {
        return a;
    }

    /**
     * Registers a session; it is then listed by b() but not yet by c().
     */
    public void a(com.iab.omid.library.smartadserver.adsession.a session) {
        // Duplicates are not checked, so a session added twice is listed twice. adsession.a.start
        // adds each session once.
        b.add(session);
    }

    /**
     * Marks a registered session as active, so it is also listed by c().
     */
    public void b(com.iab.omid.library.smartadserver.adsession.a session) {
        c.add(session);
    }

    /**
     * Removes a session from both lists.
     */
    public void c(com.iab.omid.library.smartadserver.adsession.a session) {
        // ArrayList.remove drops only the first match by equals. adsession.a does not override
        // equals, so matching is by identity.
        b.remove(session);
        c.remove(session);
    }

    // read-only views; they follow later additions and removals
    public Collection<com.iab.omid.library.smartadserver.adsession.a> b() {
        return Collections.unmodifiableCollection(b);
    }

    public Collection<com.iab.omid.library.smartadserver.adsession.a> c() {
        return Collections.unmodifiableCollection(c);
    }
}
