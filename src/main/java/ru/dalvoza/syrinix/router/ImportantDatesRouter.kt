package ru.dalvoza.syrinix.router

import com.github.terrakok.cicerone.Screen

/**
 * Builds the screen of the user's important dates for the profile menu to open.
 */
interface ImportantDatesRouter {
    fun createImportantDatesScreen(): Screen
}
