package launcher

import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Makes a fragment report its result to another one under a request code. A target that is a
 * results.ResultListener gets it through receiveResult, apart from its own onActivityResult codes.
 */
object FragmentLauncher {
    const val ARG_RESULT_LISTENER = "launcher.result_listener"

    fun setTarget(fragment: Fragment, target: Fragment, requestCode: Int) {
        fragment.setTargetFragment(target, requestCode)
        (fragment.arguments ?: Bundle().also { fragment.arguments = it }).putBoolean(ARG_RESULT_LISTENER, true)
    }
}
