package fragmentresult

import android.content.Intent
import androidx.fragment.app.Fragment

/**
 * Hands [data] to the result caller found by [findResultCaller]; without one the result is dropped.
 */
fun Fragment.deliverResult(data: Intent) {
    findResultCaller()?.onResult(data)
}
