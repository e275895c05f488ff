/*
 * Router for the company switcher whose createFragment must return a CompanySwitcherFragment.
 */
package app.ui.catalog

import ru.dalvoza.feature.company.switcher.CompanySwitcherRouter
import ru.dalvoza.feature.company.switcher.ui.CompanySwitcherFragment

interface CompanySwitcherProvider : CompanySwitcherRouter {

    override fun createFragment(): CompanySwitcherFragment

}
