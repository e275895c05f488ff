package ru.dalvoza.presentation.base.extension

import android.text.InputFilter
import android.text.Spanned

/**
 * Keeps every line of a text field at most [maxLineLength] characters long. Typed or pasted
 * characters that would make their line longer are dropped; line breaks are always kept.
 */
class LineLengthInputFilter(private val maxLineLength: Int = DEFAULT_MAX_LINE_LENGTH) : InputFilter {

    override fun filter(
        source: CharSequence,
        start: Int,
        end: Int,
        dest: Spanned,
        dstart: Int,
        dend: Int
    ): CharSequence? {
        val head = dest.subSequence(0, dstart)
        val tail = dest.subSequence(dend, dest.length)
        // Characters already on the line before the insertion point, and after it on the same line
        var lineLength = head.length - (head.lastIndexOf('\n') + 1)
        val tailLength = tail.indexOf('\n').let { if (it < 0) tail.length else it }
        // The text after the insertion point joins the line of the last inserted character
        val lastBreak = (start until end).lastOrNull { source[it] == '\n' } ?: -1

        val kept = StringBuilder()
        for (i in start until end) {
            val c = source[i]
            if (c == '\n') {
                kept.append(c)
                lineLength = 0
                continue
            }
            val rest = if (i > lastBreak) tailLength else 0
            if (lineLength + 1 + rest <= maxLineLength) {
                kept.append(c)
                lineLength++
            }
        }
        // null accepts the input unchanged
        return if (kept.length == end - start) null else kept
    }

    companion object {
        const val DEFAULT_MAX_LINE_LENGTH = 100
    }
}
