package de.sytevia.tifosi.network

import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The feed hosts reach the stand-in FeedServer here (TestTifosiApp starts it and the redirect). */
@RunWith(RobolectricTestRunner::class)
class RequestTest {

    /**
     * Each URL doubles as the assertion message, so a failing case names itself; a throw from any
     * case also fails the test.
     */
    @Test
    fun tableGivesEmptyListOnEveryFailure() {
        // HTTP 404, a body that is not a list of rows, and the empty URL TifosiApp passes for the
        // second team's table.
        listOf("http://www.example-apps.example/club-app/json/missing.json",
            "https://www.openligadb.de/api/getcurrentgroup/bl2",
            "").forEach { assertEquals(it, emptyList<Any>(), Request.table(it)) }
    }
}
