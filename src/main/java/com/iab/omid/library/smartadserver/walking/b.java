/*
 * Turns each request into a task on the shared serial queue and serves as the JSON holder those
 * tasks use. The last payload stored by an f task stays in field a, and the next f task checks
 * against it.
 */
package com.iab.omid.library.smartadserver.walking;

import com.iab.omid.library.smartadserver.walking.a.d;
import com.iab.omid.library.smartadserver.walking.a.e;
import com.iab.omid.library.smartadserver.walking.a.f;

import java.util.HashSet;

import org.json.JSONObject;

public class b implements com.iab.omid.library.smartadserver.walking.a.b.b_2 {

    private final com.iab.omid.library.smartadserver.walking.a.c b;
    /**
     * Null until an f task stores a payload.
     */
    private JSONObject a;

    public b(com.iab.omid.library.smartadserver.walking.a.c taskQueue) {
        this.b = taskQueue;
    }

    public void a() {
        b.b(new d(this));
    }

    @Override
    public void a(JSONObject json) {
        this.a = json;
    }

    @Override
    public JSONObject b() {
        return a;
    }

    public void a(JSONObject data, HashSet<String> sessionIds, long timestamp) {
        // f publishes only when its check against the stored payload does not hold.
        b.b(new f(this, sessionIds, data, timestamp));
    }

    public void b(JSONObject data, HashSet<String> sessionIds, long timestamp) {
        // e publishes its payload every time, with no check against the stored one.
        b.b(new e(this, sessionIds, data, timestamp));
    }
}
