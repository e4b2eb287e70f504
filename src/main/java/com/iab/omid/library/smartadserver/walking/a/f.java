/*
 * Task that skips repeated payloads. In the background it checks its payload against the JSON
 * stored in the shared holder; if the check holds it returns null, otherwise it stores this
 * payload and returns its text. On the UI thread a non-empty result goes to the publishers of the
 * matching sessions, and the queue is notified in either case.
 */
package com.iab.omid.library.smartadserver.walking.a;

import android.text.TextUtils;

import java.util.HashSet;

import org.json.JSONObject;

public class f extends com.iab.omid.library.smartadserver.walking.a.a {

    public f(b.b_2 jsonHolder, HashSet<String> sessionIds, JSONObject data, long timestamp) {
        super(jsonHolder, sessionIds, data, timestamp);
    }

    private void b(String s) {
        com.iab.omid.library.smartadserver.b.a sessionManager = com.iab.omid.library.smartadserver.b.a.a();
        if (sessionManager != null) {
            for (com.iab.omid.library.smartadserver.adsession.a adSession : sessionManager.b()) {
                if (a_6.contains(adSession.getAdSessionId())) {
                    adSession.getAdSessionStatePublisher().a(s, c);
                }
            }
        }
    }

    // null when the data did not change since the last time
    protected String a(Object ...args) {
        if (com.iab.omid.library.smartadserver.d.b.b(b_3, d.b())) {
            return null;
        }
        // Because the queue runs one task at a time, the next f task checks against this payload.
        d.a(b_3);
        return b_3.toString();
    }

    @Override
    protected void a(String s) {
        // TextUtils.isEmpty is true for both null and "", so a skipped payload publishes nothing.
        if (!TextUtils.isEmpty(s)) {
            b(s);
        }
        // Runs even when nothing was published; without it the queue would stall.
        super.a(s);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        return a(params);
    }

    @Override
    protected void onPostExecute(Object o) {
        a((String) o);
    }

}
