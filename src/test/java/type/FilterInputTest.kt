/*
 * Checks that the generated filter inputs marshal only the fields set on their builders, using the
 * written() map helper. The string and int filters are checked directly. The four item filters are
 * checked by reflection: every builder setter is found and set alone, once to a nested filter and
 * once to null, and each result is compared with the expected one-entry map.
 */
package type

import org.junit.Assert.assertEquals
import org.junit.Test

class FilterInputTest {

    @Test
    fun filtersMarshalOnlyTheFieldsThatWereSetAndAnExplicitNullAsNull() {
        // Unset fields are absent from the map, while a field set to null appears with a null
        // value.
        assertEquals(mapOf("eq" to "h96", "notContains" to null),
            TableStringFilterInput.builder().eq("h96").notContains(null).build().marshaller().written())
        assertEquals(mapOf("ge" to 3, "lt" to null),
            TableIntFilterInput.builder().ge(3).lt(null).build().marshaller().written())

        // Each item filter: nothing set gives {}; each field set alone is written under its own
        // name with its own nested filter; a field set to null is written as null.
        for (filter in listOf(TableFacebookItemFilterInput::class.java, TableInstagramItemFilterInput::class.java,
                TableTwitterItemFilterInput::class.java, TableYoutubeItemFilterInput::class.java)) {
            fun builder() = filter.getMethod("builder").invoke(null)
            fun marshal(builder: Any) = (builder.javaClass.getMethod("build").invoke(builder) as com.apollographql.apollo.api.InputType).marshaller().written()
            assertEquals(emptyMap<String, Any?>(), marshal(builder()))
            // A setter is any one-argument method that returns the builder's own type. The count
            // check below fails, with the filter's name as the message, if the number of setters
            // differs from the filter's declared fields.
            val setters = builder().javaClass.methods.filter { it.parameterCount == 1 && it.returnType == it.declaringClass }
            assertEquals(filter.simpleName, filter.declaredFields.size, setters.size)
            for (setter in setters) {
                // Each value identifies its own field. An int field whose setter name has five
                // letters is written as {eq=5}; a string field is written with its setter's name
                // as eq.
                val value: Any = if (setter.parameterTypes[0] == TableIntFilterInput::class.java)
                    TableIntFilterInput.builder().eq(setter.name.length).build()
                else TableStringFilterInput.builder().eq(setter.name).build()
                val expected: Any = if (value is TableIntFilterInput) mapOf("eq" to setter.name.length) else mapOf("eq" to setter.name)
                assertEquals(mapOf(setter.name to expected), marshal(builder().also { setter.invoke(it, value) }))
                // A fresh builder is used for each case, so the map holds exactly one entry.
                assertEquals(mapOf(setter.name to null), marshal(builder().also { setter.invoke(it, null) }))
            }
        }
    }
}
