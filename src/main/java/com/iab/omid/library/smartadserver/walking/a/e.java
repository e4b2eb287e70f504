/*
 * Task that sends its payload unchanged. The background step only turns the JSON into text; on the
 * UI thread that text and the timestamp go to the state publisher of each session from the session
 * manager whose id is in the task's set, and then the queue is told to start the next task.
 */
package com.iab.omid.library.smartadserver.walking.a;

import java.util.HashSet;

import org.json.JSONObject;

public class e extends com.iab.omid.library.smartadserver.walking.a.a {

    public e(b.b_2 jsonHolder, HashSet<String> sessionIds, JSONObject data, long timestamp) {
        super(jsonHolder, sessionIds, data, timestamp);
    }

    private void b(String s) {
        com.iab.omid.library.smartadserver.b.a sessionManager = com.iab.omid.library.smartadserver.b.a.a();
        // If a() returns null, nothing is published but the queue is still notified.
        if (sessionManager != null) {
            for (com.iab.omid.library.smartadserver.adsession.a adSession : sessionManager.b()) {
                if (a_6.contains(adSession.getAdSessionId())) {
                    adSession.getAdSessionStatePublisher().b(s, c);
                }
            }
        }
    }

    protected String a(Object...args) {
        return b_3.toString();
    }

    @Override
    protected void a(String s) {
        b(s);
        // Calling up after publishing keeps the next queued task from starting before this one has
        // published.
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
