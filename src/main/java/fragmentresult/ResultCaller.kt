package fragmentresult

import android.content.Intent

/**
 * A screen (a parent fragment or the activity) that takes a result from a fragment it opened.
 */
interface ResultCaller {
    fun onResult(data: Intent)
}
