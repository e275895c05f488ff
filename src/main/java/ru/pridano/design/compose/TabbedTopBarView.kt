/*
 * Hosts the TabbedTopBar composable inside a classic Android View so that view-based screens can
 * embed it. The tabs, selected index and back callback live in Compose snapshot state, so the
 * setters called from view code recompose Content without further calls. The composition is
 * disposed when the view tree's lifecycle is destroyed.
 */
package ru.pridano.design.compose

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.platform.AbstractComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import ru.pridano.design.compose.designsystem.BaseTabItem as TabItem

/**
 * View-обёртка над [TabbedTopBar] для экранов без Compose.
 */
class TabbedTopBarView(
    context: Context,
    attrs: AttributeSet?
) : AbstractComposeView(context, attrs) {

    /** Состояние меняется через [setTabs] / [setSelectedTab]. */
    private val tabs = mutableStateListOf<TabItem>()
    /**
     * Starts at 0, and setSelectedTab stores any index as given.
     */
    private var selectedTabIndex by mutableStateOf(0)

    /**
     * Held in state so that assigning a new callback recomposes with it; it defaults to a no-op.
     */
    var onBackButtonClick: () -> Unit by mutableStateOf<() -> Unit>({})

    init {
        setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
    }

    fun setSelectedTab(index: Int) {
        selectedTabIndex = index
    }

    /**
     * Replaces the contents in place, so TabbedTopBar keeps receiving the same observed list
     * instance.
     */
    fun setTabs(tabs: List<TabItem>) {
        this.tabs.clear()
        this.tabs.addAll(tabs)
    }

    @Composable
    override fun Content() {
        TabbedTopBar(
            selectedTabIndex = selectedTabIndex,
            tabs = tabs,
            onBackButtonClick = onBackButtonClick
        )
    }

}
