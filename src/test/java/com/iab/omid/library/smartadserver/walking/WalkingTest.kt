package com.iab.omid.library.smartadserver.walking

import android.app.Activity
import android.os.AsyncTask
import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import com.iab.omid.library.smartadserver.adsession.a as AdSession
import com.iab.omid.library.smartadserver.walking.a.c as TaskQueue
import com.iab.omid.library.smartadserver.walking.a.e as PublishAlways
import com.iab.omid.library.smartadserver.walking.a.f as PublishIfChanged
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class WalkingTest {

    /**
     * The window has focus, so attached views can count as visible, while the view never added
     * reports noWindowFocus.
     */
    private val activity = Robolectric.buildActivity(Activity::class.java).setup().windowFocusChanged(true).get()
    private val root = FrameLayout(activity).also { activity.setContentView(it) }
    private val started = mutableListOf<AdSession>()

    /** The session registry is static: every session a test starts is finished after it. */
    @After
    fun finishSessions() = started.forEach { it.finish() }

    private fun session(adView: View?, vararg tracked: View) = AdSession().apply {
        adView?.let { registerAdView(it) }
        tracked.forEach { addTrackedView(it) }
        start()
        started += this
    }

    private fun view(parent: FrameLayout = root) = View(activity).also { parent.addView(it) }

    /** Runs the main looper (where each task's end is handled and the next one starts) until [done]. */
    private fun awaitTasks(done: () -> Boolean) {
        // Five-second limit. The short sleep lets worker threads finish between looper runs.
        val until = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < until) {
            // idle runs only what is already posted, so the loop repeats until a finishing task
            // has posted its end.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        assertTrue("queued tasks did not finish", done())
    }

    @Test
    fun walkSortsTheVisibleAdAndItsStateIsPublished() {
        val adView = view()
        val ad = session(adView)

        val walk = a_2()
        // Every lookup below comes after walk.c(); after walk.d() the sets are empty again.
        walk.c()
        assertEquals(setOf(ad.adSessionId), walk.a())
        assertEquals(ad.adSessionId, walk.a(adView))

        b(TaskQueue()).a(JSONObject("""{"viewable":true}"""), walk.a(), 1L)
        val publisher = ad.adSessionStatePublisher
        awaitTasks { publisher.lastChangedState != null }
        assertEquals("""{"viewable":true}""", publisher.lastChangedState)
    }

    @Test
    fun activeSessionsAreSortedWithReasonsAndTrackedViewsClaimedOnce() {
        val container = FrameLayout(activity).also { root.addView(it) }
        val adView = view(container)
        val cover = view()
        val ad = session(adView, cover)
        // cover is tracked by both ad and otherAd, so one lookup of it must return both ids in
        // start order.
        val otherAd = session(view(), cover)
        val invisible = session(view().apply { visibility = View.INVISIBLE })
        // Alpha 0 on the parent alone is enough for the child's session to report viewAlphaZero.
        val transparentParent = FrameLayout(activity).apply { alpha = 0f }.also { root.addView(it) }
        val underTransparent = view(transparentParent)
        val transparent = session(underTransparent)
        val detachedView = View(activity)
        val detached = session(detachedView)
        val noView = session(null)
        val finished = session(view()).apply { finish() }
        AdSession().registerAdView(view()) // never started: not in the registry

        val walk = a_2()
        walk.c()
        assertEquals(setOf(ad.adSessionId, otherAd.adSessionId), walk.a())
        assertEquals(setOf(invisible, transparent, detached, noView).map { it.adSessionId }.toSet(), walk.b())
        assertEquals("viewInvisible", walk.a(invisible.adSessionId))
        assertEquals("viewAlphaZero", walk.a(transparent.adSessionId))
        assertEquals("noWindowFocus", walk.a(detached.adSessionId))
        assertEquals("noAdView", walk.a(noView.adSessionId))
        assertEquals(detachedView, walk.b(detached.adSessionId))
        assertNull(walk.b(noView.adSessionId))
        // A finished session gives no reason and is in neither set.
        assertNull(walk.a(finished.adSessionId))

        // Each visible ad view and each tracked view is handed out once; a view tracked by two
        // sessions carries both ids.
        assertEquals(ad.adSessionId, walk.a(adView))
        assertNull(walk.a(adView))
        assertEquals(listOf(ad.adSessionId, otherAd.adSessionId), walk.b(cover).b())
        assertNull(walk.b(cover))

        // Parents of visible ad views only; other views are underlying until the walk passes the
        // ad views, obstructions after that.
        assertEquals(c.PARENT_VIEW, walk.c(container))
        assertEquals(c.PARENT_VIEW, walk.c(root))
        // Not a parent here, because the only ad view under it is in the set without a visible
        // view.
        assertEquals(c.UNDERLYING_VIEW, walk.c(transparentParent))
        assertEquals(c.UNDERLYING_VIEW, walk.c(cover))
        walk.e()
        assertEquals(c.OBSTRUCTION_VIEW, walk.c(cover))
        // walk.e() changes cover's type but not container's, which stays a parent.
        assertEquals(c.PARENT_VIEW, walk.c(container))

        walk.d()
        assertTrue(walk.a().isEmpty() && walk.b().isEmpty())
        // After d, container no longer counts as a parent.
        assertEquals(c.UNDERLYING_VIEW, walk.c(container))
    }

    @Test
    fun queuedTasksRunOneAtATimeAndPublishAlwaysOnlyOnChangeOrAfterAReset() {
        val listed = session(view())
        val unlisted = session(view())
        val ids = hashSetOf(listed.adSessionId)
        val state = listed.adSessionStatePublisher
        val data = """{"a":1,"b":{"c":[1,2]}}"""
        // Same keys and values in another order; the test expects f to treat this as unchanged, so
        // the comparison is not by text.
        val sameData = """{"b":{"c":[1,2]},"a":1}"""

        // The second task starts only when the first one's end was handled on the main looper.
        val queue = TaskQueue()
        val holder = b(queue)
        val first = PublishAlways(holder, ids, JSONObject(data), 1L)
        val second = PublishIfChanged(holder, ids, JSONObject(data), 2L)
        queue.b(first)
        queue.b(second)
        // get waits for the task itself, not for its end to be handled on the main looper, so
        // second is still pending.
        first.get(5, TimeUnit.SECONDS)
        assertEquals(AsyncTask.Status.PENDING, second.status)
        assertNull(state.lastState)
        awaitTasks { state.lastChangedStateTimestamp == 2L }
        // lastStateTimestamp stays 1 while the changed state moves to 2: the two are tracked
        // apart.
        assertEquals(1L, state.lastStateTimestamp)
        // Only sessions whose ids are in ids receive the state.
        assertNull(unlisted.adSessionStatePublisher.lastState)

        // Unchanged data: e publishes again, f does not (an e queued after it shows it has run).
        holder.a(JSONObject(sameData), ids, 3L)
        holder.b(JSONObject(sameData), ids, 4L)
        awaitTasks { state.lastStateTimestamp == 4L }
        assertEquals(2L, state.lastChangedStateTimestamp)

        // After d the kept data is gone, so f publishes the same data again; changed data too.
        holder.a()
        holder.a(JSONObject(sameData), ids, 5L)
        awaitTasks { state.lastChangedStateTimestamp == 5L }
        holder.a(JSONObject("""{"a":2}"""), ids, 6L)
        awaitTasks { state.lastChangedStateTimestamp == 6L }
        assertEquals("""{"a":2}""", state.lastChangedState)
    }
}
