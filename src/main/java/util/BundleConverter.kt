package util

import android.os.Bundle

/**
 * Reads a Bundle as a map, for logging and serializing event parameters.
 */
object BundleConverter {

    /**
     * Every key with its value; nested bundles, and arrays or lists of them, become maps too.
     */
    @Suppress("DEPRECATION")
    fun toMap(bundle: Bundle): Map<String, Any?> =
        bundle.keySet().associateWith { key -> convert(bundle.get(key)) }

    private fun convert(value: Any?): Any? = when (value) {
        is Bundle -> toMap(value)
        is Array<*> -> value.map(::convert)
        is Iterable<*> -> value.map(::convert)
        else -> value
    }
}
