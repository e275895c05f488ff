package shopstype

/**
 * The build's shops type, set by the application before anything else runs.
 */
object ShopsTypeHolder {
    @JvmStatic
    var shopsType: String? = null
}
