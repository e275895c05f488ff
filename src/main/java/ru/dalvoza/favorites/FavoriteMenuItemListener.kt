/*
 * Routes the create-list menu item to the fragment's presenter, which opens the create-list
 * dialog; other items return false and stay unconsumed.
 */
package ru.dalvoza.favorites

import android.view.MenuItem
import ru.dalvoza.presentation.base.MenuItemClickListener

internal class FavoriteMenuItemListener(private val fragment: FavoritePagesFragment) : MenuItemClickListener {
    override fun onMenuItemClick(item: MenuItem): Boolean {
        if (item.itemId == R.id.favorite_action_create_list) {
            fragment.presenter.onCreateListRequested()
            return true
        }
        return false
    }
}
