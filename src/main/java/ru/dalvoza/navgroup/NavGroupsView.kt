/*
 * Lets classic View layouts host the navigation card. Entries are held in Compose state, so
 * assigning items recomposes the card, and Content hands them to NavGroupsComposeView.
 */
package ru.dalvoza.navgroup

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList

class NavGroupsView : AbstractComposeView {

    /**
     * Only the inflation constructor exists, with default style attribute 0.
     */
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0)

    /**
     * It starts as an empty persistent list, so the ImmutableList cast in Content holds before any
     * items are set.
     */
    private var _items by mutableStateOf<List<NavItem>>(persistentListOf())

    /**
     * The setter copies into an immutable list, which keeps the cast in Content valid.
     */
    var items: List<NavItem>
        get() = _items
        set(value) { _items = value.toImmutableList() }

    @Composable
    override fun Content() {
        NavGroupsComposeView(
            groups = _items as ImmutableList<NavItem>,
        )
    }
}
