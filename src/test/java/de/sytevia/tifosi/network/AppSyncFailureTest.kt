/*
 * Runs the AppSync client against a local HTTP server whose status and body each case sets. The
 * first test checks that an HTTP error, a GraphQL errors answer and a body that is not JSON all
 * reach onFailure on a thread other than the main one. The second puts a client pointed at the
 * same server into AppSyncClient's private client field and checks the Presse tab's error text. It
 * shows one text for a failed answer and another for an empty one. The server is started fresh
 * before each test and stopped after, and the injected client is cleared.
 */
package de.sytevia.tifosi.network

import android.os.Looper
import android.view.View
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import com.amazonaws.amplify.generated.graphql.GetNewsItemsForAppIdQuery
import com.amazonaws.mobile.config.AWSConfiguration
import com.amazonaws.mobileconnectors.appsync.AWSAppSyncClient
import com.apollographql.apollo.GraphQLCall
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import com.sun.net.httpserver.HttpServer
import de.sytevia.tifosi.R
import de.sytevia.tifosi.TifosiApp
import de.sytevia.tifosi.fragment.NewsTabs
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** The AppSync client against a loopback server that answers what each case needs. */
@RunWith(RobolectricTestRunner::class)
class AppSyncFailureTest {

    private val app = RuntimeEnvironment.getApplication() as TifosiApp
    /**
     * These fields are volatile because the server's handler thread reads them while the test
     * thread writes them.
     */
    @Volatile private var status = 200
    @Volatile private var body = ""
    private lateinit var server: HttpServer

    @Before
    fun startServer() {
        // Port 0 makes the system pick a free port, which the client config later reads from
        // server.address.
        server = HttpServer.create(InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0)
        server.createContext("/graphql") { exchange ->
            val bytes = body.toByteArray()
            exchange.sendResponseHeaders(status, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
    }

    @After
    fun stopServer() {
        server.stop(0)
        // Clearing the injected client keeps later tests from reusing one that points at a server
        // that has stopped.
        appClient().set(null, null)
    }

    /**
     * Gives the private static client field of AppSyncClient, made accessible, so it can be set
     * with a null receiver.
     */
    private fun appClient() = AppSyncClient::class.java.getDeclaredField("client").apply { isAccessible = true }

    /**
     * Each call builds a new client whose API URL points at the loopback server's /graphql path.
     */
    private fun client(): AWSAppSyncClient = AWSAppSyncClient.builder().context(app).awsConfiguration(AWSConfiguration(JSONObject(
        """{"AppSync": {"Default": {"ApiUrl": "http://127.0.0.1:${server.address.port}/graphql", "ApiKey": "k"}}}"""))).build()

    @Test
    fun httpErrorErrorsAnswerAndBadJsonReachOnFailureOffTheMainThread() {
        val cases = listOf(500 to "{}", 200 to """{"errors": [{"message": "Validation error"}]}""", 200 to "<html>")
        for ((status, body) in cases) {
            this.status = status
            this.body = body
            val done = CountDownLatch(1)
            var failure: ApolloException? = null
            var thread: Thread? = null
            client().query(GetNewsItemsForAppIdQuery.builder().app_id("h96").build())
                .enqueue(object : GraphQLCall.Callback<GetNewsItemsForAppIdQuery.Data>() {
                    // onResponse also counts down, so a wrong success fails at the failure check
                    // rather than waiting out the timeout.
                    override fun onResponse(response: Response<GetNewsItemsForAppIdQuery.Data>) = done.countDown()
                    override fun onFailure(e: ApolloException) {
                        failure = e
                        thread = Thread.currentThread()
                        done.countDown()
                    }
                })
            // This waits up to ten seconds for either callback before the case counts as failed.
            assertTrue(done.await(10, TimeUnit.SECONDS))
            assertTrue(body, failure != null)
            // The callback thread must differ from the main looper's thread, whatever the failure
            // case.
            assertNotEquals(Looper.getMainLooper().thread, thread)
        }
    }

    @Test
    fun pressShowsTheErrorTextForFailedAndEmptyAnswers() {
        // The test client is injected before the activity starts, so the Presse tab's request goes
        // to the loopback server.
        appClient().set(null, client())
        status = 500
        val activity = NewsTabs.start()
        fun error(): String {
            val view = NewsTabs.open(activity, 2).requireView()
            assertEquals(View.INVISIBLE, view.findViewById<View>(R.id.itemsRecyclerView).visibility)
            return view.findViewById<TextView>(R.id.errorTextView).text.toString()
        }
        // A 500 answer shows the unknown-error text, with the list made invisible.
        assertEquals(activity.getString(R.string.error_unknown_message), error())

        status = 200
        body = """{"data": {"getNewsItemsForAppId": []}}"""
        // Reentering builds the tab anew, so it requests again and now receives the empty list.
        NewsTabs.reenter(activity)
        assertEquals(activity.getString(R.string.error_empty_message), error())
    }
}
