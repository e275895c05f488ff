package di

/**
 * Keeps the region selection graph for the life of the process, so it is built on the screen's
 * first attach only.
 */
object RegionComponentHolder {

    @JvmStatic
    var component: RegionComponent? = null
}
