/*
 * Turns a Throwable into text in two forms. The short form joins its own message with its direct
 * cause's message. The full report gives message plus stack trace for each of the two.
 */
package ru.dalvoza.design

import android.util.Log

object ErrorFormatter {

    fun getMessageWithCause(throwable: Throwable): String? {
        return if (throwable.cause == null) {
            throwable.message
        } else {
            // A null message still joins as the text "null": no message with cause message "x"
            // gives "null\nx".
            throwable.message + '\n' + throwable.cause?.message
        }
    }

    fun getFullReport(throwable: Throwable): String {

        val stackRaw = formatDetails(throwable)

        // Without a cause only the throwable's own details are returned, with no trailing newline.
        val causeStackRaw = if (throwable.cause == null) ""
        else {
            "\n" + formatDetails(throwable.cause!!)
        }

        return stackRaw + causeStackRaw
    }

    private fun formatDetails(e: Throwable): String {
        return """
        Error message:
        ${e.message}
        Error stack:
        ${Log.getStackTraceString(e)}
    """.trimIndent()
    }

}
