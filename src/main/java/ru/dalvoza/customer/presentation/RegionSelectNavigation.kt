package ru.dalvoza.customer.presentation

import app.navigation.BackCommand2
import app.navigation.ForwardCommand3
import app.navigation.RouterRoot
import app.navigation.toRoute
import ru.dalvoza.customer.presentation.main.StoreMainFragment
import ru.dalvoza.region.select.RegionNavigation

/**
 * Navigation out of region selection: forward to the main store screen, or back.
 */
class RegionSelectNavigation : RegionNavigation {

  /**
   * Pushes a new StoreMainFragment forward; no region data is passed along.
   */
  override fun openRegionDetail(router: RouterRoot) {
    /**
     * Forward to the main store screen. */
    router.executeCommand(ForwardCommand3(StoreMainFragment().toRoute()))
  }

  /**
   * Takes a single back step; which screen appears depends on the router's stack.
   */
  override fun openRegionChooser(router: RouterRoot) {
    /**
     * Goes back from the region picker. */
    router.executeCommand(BackCommand2)
  }
}
