// Stand-in for Anko's doAsync / uiThread helpers (not served): doAsync runs a task on a background
// executor, holding its receiver only weakly; uiThread posts a block to the main Looper with the
// receiver if it is still there. An exception in the task stays in the returned Future.
package org.jetbrains.anko

import android.os.Handler
import android.os.Looper
import java.lang.ref.WeakReference
import java.util.concurrent.Callable
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.Future

class AnkoAsyncContext<T>(val weakRef: WeakReference<T>)

/**
 * Posts f to the main Looper with the receiver; returns false, without posting, when the receiver
 * is already gone.
 */
fun <T> AnkoAsyncContext<T>.uiThread(f: (T) -> Unit): Boolean {
    val ref = weakRef.get() ?: return false
    /**
     * Posts even on the main thread, where Anko calls f directly.
     */
    Handler(Looper.getMainLooper()).post { f(ref) }
    return true
}

fun <T> T.doAsync(task: AnkoAsyncContext<T>.() -> Unit): Future<Unit> {
    val context = AnkoAsyncContext(WeakReference(this))
    return BackgroundExecutor.executor.submit(Callable { context.task() })
}

internal object BackgroundExecutor {
    // Daemon threads, so idle workers do not keep a JVM (tests, start runner) from exiting.
    val executor: ExecutorService = Executors.newCachedThreadPool { runnable ->
        Thread(runnable, "anko-async").apply { isDaemon = true }
    }
}
