package results

import androidx.fragment.app.Fragment

/**
 * The base fragments that are alive now: each registers in onCreate and leaves in onDestroy.
 */
object FragmentRegistry {
    val fragments: MutableList<Fragment> = ArrayList()

    fun register(fragment: Fragment) {
        if (fragment !in fragments) fragments.add(fragment)
    }
}
