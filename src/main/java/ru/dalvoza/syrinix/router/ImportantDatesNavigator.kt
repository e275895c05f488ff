package ru.dalvoza.syrinix.router

import app.navigation.toRoute
import com.github.terrakok.cicerone.Screen
import ru.dalvoza.syrinix.main.ui.ImportantDateListFragment

/**
 * Opens the list of the user's important dates.
 */
class ImportantDatesNavigator : ImportantDatesRouter {
    override fun createImportantDatesScreen(): Screen = ImportantDateListFragment().toRoute()
}
