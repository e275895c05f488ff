/*
 * Walks up from this fragment through its parent fragments and returns the first provider's
 * handler, or null if none provides one.
 */
package ru.dalvoza.presentation.base.navigation.deep

import androidx.fragment.app.Fragment
import ru.dalvoza.presentation.base.ComposeFragment

fun ComposeFragment.findDeepNavigationHandler(): DeepNavigationHandler? {
    return generateSequence<Fragment>(this) { it.parentFragment }
        .filterIsInstance<NavigationHandlerProvider>()
        .firstOrNull()
        ?.deepNavigationHandler
}
