package injection

/**
 * The catalog graph of the search screen, built by the first screen that attaches and shared by
 * the later ones.
 */
object CatalogComponentHolder {

    lateinit var INSTANCE: DaggerCatalogComponent

    fun isInitialized(): Boolean = this::INSTANCE.isInitialized
}
