package push

import android.content.Intent
import android.os.Bundle

/**
 * Turns the payload of a push into the screen it opens.
 */
interface PushHandler {
    /**
     * The payload's entries that carry a value.
     */
    fun parse(pushData: Map<String, String?>): Bundle

    /**
     * The intent that opens what the push is about, or null when the push names nothing to open.
     */
    fun toIntent(data: Bundle): Intent?
}
