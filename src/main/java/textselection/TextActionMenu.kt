/*
 * Holds the callbacks and bounds for a copy, paste, cut and select-all floating menu. populateMenu
 * fills a fresh menu with one item for each non-null callback, and the companion's updateMenuItem
 * later brings an existing menu in line with the current callbacks. onMenuItemSelected sends a
 * clicked item id to its callback and closes the action mode. The callbacks are mutable, so
 * setting one to null between creation and preparation removes its item.
 */
package textselection

import android.view.ActionMode
import android.view.Menu
import android.view.MenuItem
import androidx.compose.ui.platform.actionmodecallback.MenuItemOption
import androidx.compose.ui.geometry.Rect as Bounds

class TextActionMenu(
    val onDestroy: (() -> Unit)?,
) {
    /**
     * Read by TextActionModeCallback.onGetContentRect, which cuts each edge to an Int, and it
     * stays Bounds.Zero until set.
     */
    var contentRect: Bounds = Bounds.Zero
    var onCopy: (() -> Unit)? = null
    var onPaste: (() -> Unit)? = null
    var onCut: (() -> Unit)? = null
    var onSelectAll: (() -> Unit)? = null

    /**
     * Returns true for all four known ids even when the matching callback is null, and then calls
     * mode.finish(). Any other id returns false and leaves the mode open.
     */
    fun onMenuItemSelected(mode: ActionMode?, item: MenuItem) = when (item.itemId) {
        MenuItemOption.Copy.id -> {
            onCopy?.invoke()
            true
        }

        MenuItemOption.Paste.id -> {
            onPaste?.invoke()
            true
        }

        MenuItemOption.Cut.id -> {
            onCut?.invoke()
            true
        }

        MenuItemOption.SelectAll.id -> {
            onSelectAll?.invoke()
            true
        }

        else -> {
            // The item was not one supplied by compose.
            false
        }
    }.also { isItemHandled ->
        // Item was consumed, so close the action mode
        if (isItemHandled) mode?.finish()
    }

    /**
     * Checks the menu before the mode, so it throws if either is null. For example, with only
     * onCopy and onSelectAll set, the menu gets exactly two items.
     */
    fun populateMenu(mode: ActionMode?, menu: Menu?) {
        if (menu == null) {
            throw IllegalArgumentException("onCreateActionMode requires a non-null menu")
        }
        if (mode == null) {
            throw IllegalArgumentException("onCreateActionMode requires a non-null mode")
        }
        if (onCopy != null) {
            menu.addMenuItem(MenuItemOption.Copy)
        }
        if (onPaste != null) {
            menu.addMenuItem(MenuItemOption.Paste)
        }
        if (onCut != null) {
            menu.addMenuItem(MenuItemOption.Cut)
        }
        if (onSelectAll != null) {
            menu.addMenuItem(MenuItemOption.SelectAll)
        }
    }

    companion object {
        /**
         * Adds the item with no group, using the option's own id and order as its placement and
         * the platform string resource as its title.
         */
        fun Menu.addMenuItem(item: MenuItemOption) {
            add(
                Menu.NONE,
                item.id,
                item.order,
                when (item) {
                    MenuItemOption.Copy -> android.R.string.copy
                    MenuItemOption.Paste -> android.R.string.paste
                    MenuItemOption.Cut -> android.R.string.cut
                    MenuItemOption.SelectAll -> android.R.string.selectAll
                },
            ).also {
                // The item shows in the bar when space allows and otherwise goes to the overflow.
                it.setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM)
            }
        }

        /**
         * Adds the item only when a callback exists and the id is missing, and removes it only
         * when the callback is null and the id is present. Repeated calls therefore never add
         * duplicates.
         */
        fun Menu.updateMenuItem(item: MenuItemOption, onClick: (() -> Unit)?) {
            if (onClick != null && findItem(item.id) == null) {
                addMenuItem(item)
            } else if (onClick == null && findItem(item.id) != null) {
                removeItem(item.id)
            }
        }
    }
}
