/*
 * Handles menu item clicks for the favorite list details fragment.
 */
package ru.dalvoza.favorites.list.details

import android.view.MenuItem
import ru.dalvoza.presentation.base.MenuItemClickListener as OnMenuItemClickListener

class MenuItemClickListener(private val fragment: FavoriteListDetailsFragment) : OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        // Returns true to mark menu_save as handled; other ids return false and stay unhandled.
        return when (item.itemId) {
            R.id.menu_save -> {
                fragment.presenter.showListLoading()
                true
            }
            else -> false
        }
    }
}
