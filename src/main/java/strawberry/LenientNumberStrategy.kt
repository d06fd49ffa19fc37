/*
 * Gson strategy that turns a number token into Int, Long, Double or, when parsing fails, a
 * LazilyParsedNumber.
 */
package strawberry

import com.google.gson.ToNumberStrategy
import com.google.gson.internal.LazilyParsedNumber
import com.google.gson.stream.JsonReader

class LenientNumberStrategy : ToNumberStrategy {
    override fun readNumber(reader: JsonReader) = reader.nextString().let { string ->
        runCatching {
            // A dot or exponent selects Double, so "1e3" becomes 1000.0.
            if (string.contains(".") || string.contains("e") || string.contains("E")) {
                string.toDouble()
            } else {
                val longValue = string.toLong()
                // "42" yields Int 42, while "3000000000" exceeds Int range and stays Long.
                if (longValue in Integer.MIN_VALUE..Integer.MAX_VALUE) string.toInt() else longValue
            }
        }.getOrNull() ?: LazilyParsedNumber(string)
    }
}
