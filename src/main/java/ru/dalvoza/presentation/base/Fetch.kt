package ru.dalvoza.presentation.base

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalView
import androidx.fragment.app.FragmentManager
import app.component.ComponentHost
import context.componentContext

/**
 * Makes a screen's view model once per composition from the component host of the fragment whose view holds this
 * composition: its lifecycle, saved state and the instance keeper kept in its view model store.
 */
@Composable
fun <T : Any> fetch(factory: (ComponentHost) -> T): T {
    val view = LocalView.current
    return remember { factory(componentContext(FragmentManager.findFragment(view))) }
}
