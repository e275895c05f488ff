/*
 * Wraps the CustomerNavigationBar composable in a classic Android View so that view-based layouts
 * can host it. Each public property is backed by Compose state, so setting one from view code
 * recomposes the bar. Content puts a horizontal divider above the bar.
 */
package ru.dalvoza.customer.presentation.main

import android.content.Context
import android.util.AttributeSet
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import kotlinx.collections.immutable.toImmutableSet
import ru.pridano.design.compose.QaDivider

class CustomerNavigationBarView(
    context: Context,
    attrs: AttributeSet?
) : AbstractComposeView(context, attrs, 0) {

    var selectedTab: CustomerTab by mutableStateOf(CustomerTab.HOME)

    /**
     * Defaults to a no-op, so clicks do nothing until a handler is assigned.
     */
    var onTabClick: (CustomerTab) -> Unit by mutableStateOf({})

    var cartQuantity: Int by mutableIntStateOf(0)

    var favoriteQuantity: Int by mutableIntStateOf(0)

    /**
     * Defaults to every CustomerTab entry, so all tabs show until a smaller set is assigned.
     */
    var tabs: kotlinx.collections.immutable.ImmutableSet<CustomerTab> by mutableStateOf(
        CustomerTab.entries.toImmutableSet()
    )

    init {
        // Keeps the composition alive across detach and reattach, and disposes it only when the
        // view tree's lifecycle owner is destroyed.
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    }

    @Composable
    override fun Content() {
        Column {
            QaDivider(horizontal = true)

            CustomerNavigationBar(
                tabs = tabs,
                selectedTab = selectedTab,
                onTabClick = onTabClick,
                cartQuantity = cartQuantity,
                favoriteQuantity = favoriteQuantity
            )
        }
    }
}
