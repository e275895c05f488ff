package extensions

import android.os.Bundle

/**
 * The Bundle's entries as a map, key by key.
 */
@Suppress("DEPRECATION")
fun Bundle.toMap(): Map<String, Any?> = keySet().associateWith { get(it) }
