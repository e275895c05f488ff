/*
 * Adapts TextActionMenu to the platform's ActionMode.Callback2, so the floating action mode takes
 * its items, clicks, content rectangle and teardown from that one shared menu object.
 */
package textselection

import android.graphics.Rect
import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import android.view.View
import androidx.compose.ui.platform.actionmodecallback.MenuItemOption
import textselection.TextActionMenu.Companion.updateMenuItem

class TextActionModeCallback(
    val actionMenu: TextActionMenu,
) : ActionMode.Callback2() {
    override fun onActionItemClicked(mode: ActionMode?, item: MenuItem) = actionMenu.onMenuItemSelected(mode, item)

    /**
     * Always returns true so the mode is shown, but populateMenu throws first if mode or menu is
     * null.
     */
    override fun onCreateActionMode(mode: ActionMode?, menu: Menu?): Boolean {
        actionMenu.populateMenu(mode, menu)
        return true
    }

    /**
     * Runs onDestroy only if it was given, and the callbacks and bounds are left untouched.
     */
    override fun onDestroyActionMode(mode: ActionMode?) {
        actionMenu.onDestroy?.invoke()
    }

    override fun onGetContentRect(mode: ActionMode?, view: View?, rect: Rect?) {
        val contentRect = actionMenu.contentRect
        // toInt truncates toward zero, so a left edge of 10.7 becomes 10. A null rect is skipped.
        rect?.set(
            contentRect.left.toInt(),
            contentRect.top.toInt(),
            contentRect.right.toInt(),
            contentRect.bottom.toInt(),
        )
    }

    /**
     * Returns false without touching the menu when either argument is null. Otherwise it re-syncs
     * the four items with the current callbacks and returns true.
     */
    override fun onPrepareActionMode(mode: ActionMode?, menu: Menu?) = actionMenu.run {
        if (mode == null || menu == null) {
            return@run false
        }
        menu.updateMenuItem(MenuItemOption.Copy, onCopy)
        menu.updateMenuItem(MenuItemOption.Paste, onPaste)
        menu.updateMenuItem(MenuItemOption.Cut, onCut)
        menu.updateMenuItem(MenuItemOption.SelectAll, onSelectAll)
        true
    }
}
