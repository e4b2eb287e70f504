package com.iab.omid.library.smartadserver.publisher;

/**
 * Receives the state JSON that the walking tasks publish for one ad session, and keeps what it was
 * last sent. a() gets state that changed since the last one (walking.a.f), b() state that is sent
 * every time (walking.a.e).
 */
public class a {

    private String a;
    /**
     * Both timestamps stay 0 until the matching setter is first called.
     */
    private long b;
    private String c;
    private long d;

    /**
     * Only the newest value is kept, because each call overwrites the previous one.
     */
    public void a(String json, long timestamp) {
        this.a = json;
        this.b = timestamp;
    }

    public void b(String json, long timestamp) {
        this.c = json;
        this.d = timestamp;
    }

    /**
     * JSON last given to a(String, long), or null if none yet.
     */
    public String getLastChangedState() {
        return a;
    }

    public long getLastChangedStateTimestamp() {
        return b;
    }

    /**
     * JSON last given to b(String, long), or null if none yet.
     */
    public String getLastState() {
        return c;
    }

    public long getLastStateTimestamp() {
        return d;
    }
}
