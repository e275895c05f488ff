/*
 * Declares createScreen, which returns a RouteScreen.
 */
package app.review2

import app.navigation.RouteScreen

interface InAppReviewScreenFactory {
    fun createScreen(): RouteScreen
}
