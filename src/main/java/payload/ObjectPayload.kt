/*
 * Bundles four string fields with a Gson JsonElement body; as a data class it compares and copies
 * by all five values.
 */
package payload

import com.google.gson.JsonElement

data class ObjectPayload(val source: String, val version: String, val event: String, val type: String, val data: JsonElement) {

    /**
     * The property names are written into this string by hand, so renaming a property leaves the
     * old name in the output.
     */
    override fun toString(): String {
        return "ObjectPayload(source=$source, version=$version, event=$event, type=$type, data=$data)"
    }
}
