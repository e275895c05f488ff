package component

import androidx.fragment.app.Fragment
import com.arkivanov.decompose.ComponentContext
import componentcontext.createComponentContext

/**
 * Builds the component context of a fragment (its lifecycle, saved state and retained instances).
 */
object ComponentContextFactory {

    fun create(fragment: Fragment): ComponentContext = createComponentContext(fragment)
}
