package push

import android.content.Intent
import app.media.PushMessage

/**
 * Turns the data of a push into a message, shows it as a notification and builds the screen it
 * opens.
 */
interface PushHandler {
    fun parse(pushData: Map<String, String?>): PushMessage

    /**
     * The intent that opens what the message is about, or null when it names nothing to open.
     */
    fun toIntent(message: PushMessage): Intent?

    fun show(message: PushMessage)

    /**
     * Shows a queued push; [imageErrorCount] is how often loading its image has failed so far.
     */
    fun handleWithBackoff(pushData: Map<String, String>, imageErrorCount: Int)
}
