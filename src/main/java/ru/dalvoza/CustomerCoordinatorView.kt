/*
 * Declares the screen states that a customer coordinator can switch between, each drawn through a
 * RouterRoot.
 */
package ru.dalvoza

import app.navigation.RouterRoot

interface CustomerCoordinatorView {
    fun clear()
    fun showLoading(router: RouterRoot)
    fun showContent(router: RouterRoot)
    fun showError()
    fun showEmpty(router: RouterRoot)
    fun showDetails(router: RouterRoot)
}
