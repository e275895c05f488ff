package router

/**
 * A tab's container that hands out the tab's router.
 */
interface TabRouterHolder {
    fun getTabRouter(): TabRouter
}
