// Stand-in for androidx.activity (an AAR, not served as a jar on Maven Central): a back press handler that an OnBackPressedDispatcher calls while enabled.
package androidx.activity

abstract class OnBackPressedCallback(enabled: Boolean) {
    var isEnabled: Boolean = enabled

    internal var dispatcher: OnBackPressedDispatcher? = null

    fun remove() {
        dispatcher?.callbacks?.remove(this)
        dispatcher = null
    }

    abstract fun handleOnBackPressed()
}
