/*
 * Checks the five generated ForAppId queries through the app's shared AppSyncClient under
 * Robolectric. One test fetches each query and compares every item field, found by reflection,
 * with the entries of stubs/data/graphql-items.json that carry the same app_id. The other test
 * builds each query by reflection, then checks its marshalled variables and its refusal of a null
 * app_id. The client is process-wide, so whatever configuration it reads on the first call serves
 * every test.
 */
package com.amazonaws.amplify.generated.graphql

import com.apollographql.apollo.GraphQLCall
import com.apollographql.apollo.api.Operation
import com.apollographql.apollo.api.Query
import com.apollographql.apollo.api.Response
import com.apollographql.apollo.exception.ApolloException
import de.sytevia.tifosi.network.AppSyncClient
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import type.written
import java.io.File
import java.lang.reflect.InvocationTargetException
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class QueriesTest {

    /** The app's client posts the query to the GraphQL stand-in and maps its JSON answer. */
    private fun <D : Operation.Data, V : Operation.Variables> fetch(query: Query<D, D, V>): D {
        // The callback completes the future with response.data(), which can be null; a failure is
        // rethrown by get wrapped in an ExecutionException.
        val answer = CompletableFuture<D>()
        AppSyncClient().get(RuntimeEnvironment.getApplication())!!.query(query).enqueue(object : GraphQLCall.Callback<D>() {
            override fun onResponse(response: Response<D>) { answer.complete(response.data()) }
            override fun onFailure(e: ApolloException) { answer.completeExceptionally(e) }
        })
        // Waits at most ten seconds; a query that never answers fails with a TimeoutException.
        return answer.get(10, TimeUnit.SECONDS)
    }

    @Test
    fun eachQueryFetchesTheItemsOfItsAppIdMappedFieldByField() {
        val file = JSONObject(File("stubs/data/graphql-items.json").readText())
        val fetched = listOf(
            Triple("getNewsItemsForAppId", "norden", fetch(GetNewsItemsForAppIdQuery.builder().app_id("norden").build()).getNewsItemsForAppId()),
            Triple("getInstagramItemsForAppId", "h96", fetch(GetInstagramItemsForAppIdQuery.builder().app_id("h96").build()).getInstagramItemsForAppId()),
            Triple("getTwitterItemsForAppId", "h96", fetch(GetTwitterItemsForAppIdQuery.builder().app_id("h96").build()).getTwitterItemsForAppId()),
            Triple("getFacebookItemsForAppId", "h96", fetch(GetFacebookItemsForAppIdQuery.builder().app_id("h96").build()).getFacebookItemsForAppId()),
            Triple("getYoutubeItemsForAppId", "tvbuli", fetch(GetYoutubeItemsForAppIdQuery.builder().app_id("tvbuli").build()).getYoutubeItemsForAppId()))

        // Every field the item class has is read from the answer under its own name.
        for ((field, appId, items) in fetched) {
            // Filtering keeps the file's order, so the zip below pairs the i-th fetched item with
            // the i-th matching JSON entry and relies on the answer keeping that order.
            val expected = file.getJSONArray(field).let { all -> (0 until all.length()).map { all.getJSONObject(it) } }
                .filter { it.getString("app_id") == appId }
            // Sizes are compared first because zip silently stops at the shorter list.
            assertEquals(field, expected.size, items!!.size)
            for ((item, json) in items.zip(expected)) {
                // __typename is checked on its own below; fields starting with $ are not item
                // fields.
                val names = item.javaClass.declaredFields.map { it.name }.filter { !it.startsWith("$") && it != "__typename" }
                // Guards against a filter that leaves too few names, which would let the field
                // loop pass vacuously.
                assertTrue(field, names.size >= 7)
                for (name in names) {
                    val value = item.javaClass.getMethod(name).invoke(item)
                    // JSONObject.get returns its NULL sentinel for JSON null, so null is mapped to
                    // Kotlin null before comparing; values must also match in boxed type.
                    assertEquals("$field.$name", if (json.isNull(name)) null else json.get(name), value)
                }
                // For example, "getFacebookItemsForAppId" loses "get" and "sForAppId" and leaves
                // "FacebookItem".
                assertEquals(field.removePrefix("get").removeSuffix("sForAppId"), item.javaClass.getMethod("__typename").invoke(item))
            }
        }
    }

    @Test
    fun queriesRefuseANullAppIdAndMarshalTheirOneVariable() {
        val queries = listOf(GetNewsItemsForAppIdQuery::class.java, GetInstagramItemsForAppIdQuery::class.java,
            GetTwitterItemsForAppIdQuery::class.java, GetFacebookItemsForAppIdQuery::class.java,
            GetYoutubeItemsForAppIdQuery::class.java)
        for (query in queries) {
            val builder = query.getMethod("builder").invoke(null)
            // Reflection is used because each query has its own builder class with no shared type.
            val built = builder.javaClass.getMethod("app_id", String::class.java).invoke(builder, "h96")
                .let { it.javaClass.getMethod("build").invoke(it) as Query<*, *, *> }
            // Both the marshaller's output and valueMap must hold exactly the one app_id variable.
            assertEquals(mapOf("app_id" to "h96"), built.variables().marshaller().written())
            assertEquals(mapOf("app_id" to "h96"), built.variables().valueMap())

            // Neither a builder never given app_id nor the constructor takes a null one.
            for (build in listOf({ query.getMethod("builder").invoke(null).let { it.javaClass.getMethod("build").invoke(it) } },
                    { query.getConstructor(String::class.java).newInstance(null) })) {
                // Reflection wraps whatever the call throws in InvocationTargetException; the real
                // exception is its cause.
                val refused = assertThrows(InvocationTargetException::class.java) { build() }.cause
                // Checking the message pins the refusal to the app_id null check itself.
                assertTrue(query.simpleName, refused is NullPointerException && refused.message == "app_id == null")
            }
        }
    }
}
