package com.iab.omid.library.smartadserver.walking.a;

/**
 * Clears the last data kept by the shared holder, so the next task that compares against it
 * publishes again.
 */
public class d extends b {

    public d(b.b_2 jsonHolder) {
        super(jsonHolder);
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // Runs in queue order, so a task queued after this one compares against null.
        d.a(null);
        // The result is null, so onPostExecute passes null on.
        return null;
    }

    @Override
    protected void onPostExecute(Object o) {
        // Tells the queue this task ended, so the next one starts.
        super.a((String) o);
    }
}
