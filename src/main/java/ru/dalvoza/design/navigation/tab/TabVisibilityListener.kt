/*
 * Receives a Boolean each time a tab's visibility changes.
 */
package ru.dalvoza.design.navigation.tab

interface TabVisibilityListener {
    fun onTabVisibilityChanged(isVisible: Boolean)
}
