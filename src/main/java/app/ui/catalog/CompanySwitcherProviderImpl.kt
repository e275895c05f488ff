/*
 * Singleton router that builds a new CompanySwitcherFragment on each call and makes sure it has an
 * arguments Bundle, which is empty when none was set.
 */
package app.ui.catalog

import android.os.Bundle
import ru.dalvoza.feature.company.switcher.ui.CompanySwitcherFragment

internal object CompanySwitcherProviderImpl : CompanySwitcherProvider {

    override fun createFragment(): CompanySwitcherFragment {
        val fragment = CompanySwitcherFragment()
        fragment.arguments = fragment.arguments ?: Bundle()
        return fragment
    }

}
