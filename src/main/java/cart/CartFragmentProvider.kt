package cart

import androidx.fragment.app.Fragment

/**
 * Makes the cart tab's first screen.
 */
interface CartFragmentProvider {
    fun createCartFragment(): Fragment
}
