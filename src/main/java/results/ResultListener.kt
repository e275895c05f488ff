package results

import android.content.Intent

/**
 * A screen that takes results sent to it by request code.
 */
interface ResultListener {
    fun receiveResult(requestCode: Int, data: Intent)
}
