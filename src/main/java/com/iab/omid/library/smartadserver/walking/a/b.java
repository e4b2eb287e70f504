/*
 * Base AsyncTask that runs on a supplied executor and, when its result reaches the UI thread,
 * passes itself to one registered finish listener. Subclasses read and store the last payload
 * through the holder in d.
 */
package com.iab.omid.library.smartadserver.walking.a;

import android.os.AsyncTask;

import java.util.concurrent.ThreadPoolExecutor;

import org.json.JSONObject;

public abstract class b extends AsyncTask {
    public interface b_2 {
        void a(JSONObject json);
        JSONObject b();
    }

    public interface a {
        void a(b task);
    }

    private a a_5;

    protected final b_2 d;

    public b(b_2 jsonHolder) {
        this.d = jsonHolder;
    }

    public void a(a listener) {
        this.a_5 = listener;
    }
    /**
     * The result is unused here; subclasses override this to act on it first and then call up so
     * the listener still fires.
     */
    protected void a(String result) {
        if (a_5 != null) {
            a_5.a(this);
        }
    }

    public void a(ThreadPoolExecutor executor) {
        executeOnExecutor(executor);
    }

    @Override
    protected void onPostExecute(Object result) {
        // doInBackground must return a String or null, or this cast fails.
        a((String) result);
    }
}
