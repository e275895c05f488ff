/*
 * Fallback Logger2 printing each message to standard error with an MVIKotlin prefix.
 */
package app.mvi.logging

public class SystemErrLogger : Logger2 {

    override fun log(text: String) {
        System.err.println("[MVIKotlin]: $text")
    }
}
