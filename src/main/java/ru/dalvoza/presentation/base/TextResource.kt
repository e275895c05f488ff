/*
 * Holds either a string resource id or literal text. resolve prefers the resource's string and
 * falls back to text, returning null when neither is available.
 */
package ru.dalvoza.presentation.base

import android.content.Context

class TextResource {
    var resId: Int? = null
    var text: String? = null

    constructor(resId: Int) {
        this.resId = resId
    }

    constructor()

    fun resolve(context: Context): String? {
        if (resId != null) {
            val string: String? = context.getString(resId!!)
            if (string != null) {
                return string
            }
        }
        return text
    }
}
