package ru.dalvoza.syrinix.router

import app.navigation.toRoute
import com.github.terrakok.cicerone.Screen
import ru.dalvoza.syrinix.main.ui.SyriNixListFragment

/**
 * Opens the list of the user's important dates.
 */
class SyriNixNavigator : SyriNixRouter {
    override fun createSyriNixScreen(): Screen = SyriNixListFragment().toRoute()
}
