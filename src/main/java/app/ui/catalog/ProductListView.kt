/*
 * Contract for a product list drawn in Compose. It publishes its segments, sort, card size, error
 * and emptiness as a StateFlow, draws itself through Content, and takes changes through setSort,
 * setSegments, setLargeCard and retry. The nested factory builds a DefaultProductListComponent
 * from the initial card size, segments, optional sort, catalog target, host, and the click, float
 * and empty callbacks.
 */
package app.ui.catalog

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.component.ComponentHost
import kotlinx.coroutines.flow.StateFlow
import ru.dalvoza.domain.catalog.CatalogTarget
import ru.dalvoza.domain.catalog.sort.ProductsSort
import ru.dalvoza.feature.catalog.product.list.DefaultProductListComponent

interface ProductListView {

    val state: StateFlow<State>

    @Composable
    fun Content(modifier: Modifier)

    fun setSort(sort: ProductsSort)

    fun retry()

    fun setSegments(segments: kotlinx.collections.immutable.PersistentList<String>)

    fun setLargeCard(largeCard: Boolean)

    fun interface ProductListComponentFactory {

        // The factory accepts a null sort, while State always carries a non-null sortType.
        fun create(
            largeCard: Boolean,
            segments: List<String>,
            sort: ProductsSort?,
            catalogTarget: CatalogTarget,
            componentHost: ComponentHost,
            productClickListener: ProductClickListener,
            productFloatListener: ProductFloatListener,
            previewEmpty: Callback
        ): DefaultProductListComponent

    }

    data class State(
        val segments: kotlinx.collections.immutable.PersistentList<String>,
        val sortType: ProductsSort,
        val isLargeCard: Boolean,
        val error: Throwable?,
        val isEmpty: Boolean
    )
}
