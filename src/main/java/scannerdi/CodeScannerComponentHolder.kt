package scannerdi

/**
 * Holds the code scanner's component once the app has built it; get() throws until then.
 */
object CodeScannerComponentHolder {

    @Volatile
    var instance: CodeScannerComponent? = null

    fun get(): CodeScannerComponent =
        instance ?: throw IllegalStateException("CodeScannerComponent is not initialized")
}
