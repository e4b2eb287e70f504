/*
 * Base for queued tasks that carry a JSON payload, the ids of the sessions to update and a
 * timestamp.
 */
package com.iab.omid.library.smartadserver.walking.a;

import java.util.HashSet;

import org.json.JSONObject;

public abstract class a extends b {

    // ids of the sessions the task is for
    protected final HashSet<String> a_6;
    protected final JSONObject b_3;
    protected final long c;

    public a(b.b_2 jsonHolder, HashSet<String> sessionIds, JSONObject data, long timestamp) {
        super(jsonHolder);
        // Copying the set means later changes to the caller's set cannot change which sessions
        // this task updates.
        this.a_6 = new HashSet<>(sessionIds);
        this.b_3 = data;
        this.c = timestamp;
    }
}
