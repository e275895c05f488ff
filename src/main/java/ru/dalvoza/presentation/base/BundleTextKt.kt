/*
 * Reads a TextResource from a Bundle, preferring a stored int resource id and falling back to a
 * stored string.
 */
package ru.dalvoza.presentation.base

import android.os.Bundle

fun Bundle.getText(key: String?): TextResource? {
    val resourceId = getInt(key, -1)
    // Minus one marks "no int under this key", so only then is the string read, and a missing
    // string yields null.
    if (resourceId == -1) {
        val text = getString(key)
        return text?.let { TextResource().apply { this.text = it } }
    }
    return TextResource(resId = resourceId)
}
