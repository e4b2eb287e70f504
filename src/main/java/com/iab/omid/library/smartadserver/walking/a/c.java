/*
 * Runs tasks strictly one after another. Each added task gets this object as its finish listener
 * and is queued; if none is running, the head is started on a one-thread executor, and each finish
 * callback starts the next one.
 */
package com.iab.omid.library.smartadserver.walking.a;

import java.util.ArrayDeque;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class c implements b.a {

    // tasks waiting to run, one at a time
    private final ArrayDeque<b> c = new ArrayDeque<>();
    // the task that is running
    private b d = null;

    private final BlockingQueue<Runnable> a;
    private final ThreadPoolExecutor b;

    public c() {

        this.a = new LinkedBlockingQueue<>();
        // One core and one maximum thread, so nothing submitted here runs in parallel.
        b = new ThreadPoolExecutor(1, 1, 1, TimeUnit.SECONDS, a);

    }

    private void a() {
        d = c.poll();
        if (d != null) {
            d.a(b);
        }
    }

    @Override
    public void a(b task) {
        // Clearing the running task first lets b start a later task at once if the deque is now
        // empty.
        d = null;
        a();
    }

    public void b(b newTask) {
        newTask.a(this);
        c.add(newTask);
        if (d == null) {
            a();
        }
    }
}
