package ability

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentFactory
import com.github.terrakok.cicerone.androidx.FragmentScreen

/**
 * A screen that knows how to build its fragment; being a Cicerone FragmentScreen, it can be handed
 * to a router as it is.
 */
abstract class AbilityDelegate : FragmentScreen {

    abstract fun createFragment(): Fragment

    override fun createFragment(factory: FragmentFactory): Fragment = createFragment()
}
