package widget

import android.widget.PopupWindow

/**
 * Popup window settings applied from code.
 */
object ActionEvent {

    /**
     * With clipping off, the popup may extend past the screen edges instead of being moved inside
     * them.
     */
    @JvmStatic
    fun setClippingEnabled(popup: PopupWindow, enabled: Boolean) {
        popup.isClippingEnabled = enabled
    }
}
