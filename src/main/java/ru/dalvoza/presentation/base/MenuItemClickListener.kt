/*
 * Callback that receives a clicked MenuItem and returns a Boolean result.
 */
package ru.dalvoza.presentation.base

import android.view.MenuItem

interface MenuItemClickListener {
    fun onMenuItemClick(item: MenuItem): Boolean
}
