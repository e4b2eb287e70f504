/*
 * Turns what an Apollo InputFieldMarshaller writes into a map that tests can compare. written()
 * marshals into a new insertion-ordered map through InputMap, which stores each field under its
 * name and calls written() again for nested objects. List fields throw.
 */
package type

import com.apollographql.apollo.api.InputFieldMarshaller
import com.apollographql.apollo.api.InputFieldWriter
import com.apollographql.apollo.api.ScalarType

/** What a marshaller writes, as a map (a nested input as a map, an explicit null as null). */
fun InputFieldMarshaller.written(): Map<String, Any?> = linkedMapOf<String, Any?>().also { marshal(InputMap(it)) }

/**
 * Every write goes into the map passed in, so a field written twice keeps its last value.
 */
private class InputMap(private val map: MutableMap<String, Any?>) : InputFieldWriter {
    override fun writeString(fieldName: String, value: String?) { map[fieldName] = value }
    override fun writeInt(fieldName: String, value: Int?) { map[fieldName] = value }
    override fun writeLong(fieldName: String, value: Long?) { map[fieldName] = value }
    override fun writeDouble(fieldName: String, value: Double?) { map[fieldName] = value }
    override fun writeBoolean(fieldName: String, value: Boolean?) { map[fieldName] = value }
    override fun writeCustom(fieldName: String, scalarType: ScalarType, value: Any?) { map[fieldName] = value }
    /**
     * A nested input becomes its own map, and a null marshaller stays null, so an explicit null
     * object appears as a null entry.
     */
    override fun writeObject(fieldName: String, marshaller: InputFieldMarshaller?) { map[fieldName] = marshaller?.written() }
    /**
     * Any list field throws, so inputs with list fields cannot be checked with this helper.
     */
    override fun writeList(fieldName: String, listWriter: InputFieldWriter.ListWriter?) = throw UnsupportedOperationException()
}
