package launcher

import androidx.fragment.app.Fragment

/**
 * Makes a fragment report its result to another one under a request code.
 */
object FragmentLauncher {
    fun setTarget(fragment: Fragment, target: Fragment, requestCode: Int) {
        fragment.setTargetFragment(target, requestCode)
    }
}
