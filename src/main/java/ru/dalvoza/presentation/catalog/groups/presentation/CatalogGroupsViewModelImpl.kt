/*
 * Connects a retained catalog groups store to the screen. Store states are mapped to
 * CatalogGroupsState, and the callbacks placed in that state either send intents to the store or
 * push labels into a local subject. Those pushed labels are merged with the store's own labels and
 * delivered on the main thread, so consumers observe both through one stream.
 */
package ru.dalvoza.presentation.catalog.groups.presentation

import com.arkivanov.decompose.value.operator.map
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.arkivanov.mvikotlin.core.instancekeeper.getStore
import kotlinx.collections.immutable.toImmutableList
import mvi.asValue
import io.reactivex.subjects.PublishSubject
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.domain.catalog.SectionGroups
import ru.dalvoza.presentation.catalog.groups.domain.CatalogGroupsStore
import ru.dalvoza.presentation.catalog.groups.domain.CatalogGroupsStoreFactory
import ru.dalvoza.utils.mvikotlin.rxjava.labels

class CatalogGroupsViewModelImpl(
    schedulers: RxSchedulers,
    private val storeFactory: CatalogGroupsStoreFactory.StoreFactoryProvider,
    instanceKeeper: InstanceKeeper,
) {

    /**
     * InstanceKeeper keeps the store across instance recreation, and the factory lambda runs only
     * when no store is held yet.
     */
    val store: CatalogGroupsStore = instanceKeeper.getStore(CatalogGroupsStore::class) {
        storeFactory.getStoreFactory().create()
    }

    /**
     * Hot subject: labels pushed before anyone subscribes to the merged stream are not replayed.
     */
    val intents = PublishSubject.create<CatalogGroupsStore.Label>()

    // Store labels merged with the navigation events raised by the screen
    val states = store.labels.mergeWith(intents).observeOn(schedulers.mainThreadScheduler())

    val screenStates = store.asValue().map { state ->
        when (state) {
            is CatalogGroupsStore.State.Idle -> CatalogGroupsState.Loading
            is CatalogGroupsStore.State.Error -> CatalogGroupsState.Error(
                state.throwable,
                onRetryClick = ::onRetryClick,
            )

            is CatalogGroupsStore.State.Ready -> {
                // Sections come from the map's keys in its iteration order.
                val sections = state.catalogs.keys.toImmutableList()
                // getValue throws if the selected section is not a key of catalogs, so the store
                // must keep selectedSection among them.
                val categories = state.catalogs.getValue(state.selectedSection).toImmutableList()
                CatalogGroupsState.Ready(
                    sections = sections,
                    categories = categories,
                    catalogNavigationTemplate = state.catalogNavigationTemplate,
                    selectSection = ::selectSection,
                    onCategoryItem = ::goToCategory,
                    regionTitle = state.region,
                    selectedSectionId = state.selectedSection.id,
                    onRegion = ::goToSelectRegion,
                    onSearch = ::goToSearchProducts,
                    onScan = ::goToScanProduct,
                    onBack = ::onBackPressed,
                )
            }
        }
    }

    fun onRetryClick() {
        store.accept(CatalogGroupsStore.Intent2.Refresh)
    }

    fun selectSection(section: SectionGroups) {
        store.accept(CatalogGroupsStore.Intent2.SelectSection(section))
    }

    /**
     * Receives the id and name from onCategoryItem and forwards both to the store unchanged.
     */
    fun goToCategory(id: String, name: String) {
        store.accept(CatalogGroupsStore.Intent2.SelectCategory(id, name))
    }

    /**
     * This method and the next three bypass the store and emit a label straight into intents.
     */
    fun goToSelectRegion() {
        intents.onNext(CatalogGroupsStore.Label.OnClose)
    }

    fun goToScanProduct() {
        intents.onNext(CatalogGroupsStore.Label.OnOpenHome)
    }

    fun goToSearchProducts() {
        intents.onNext(CatalogGroupsStore.Label.OnBack)
    }

    fun onBackPressed() {
        intents.onNext(CatalogGroupsStore.Label.OnLoadRequested)
    }

    /**
     * Creates a view model bound to the given InstanceKeeper, which decides where the store is
     * retained.
     */
    interface CatalogGroupsViewModelFactory {

        fun create(instanceKeeper: InstanceKeeper): CatalogGroupsViewModelImpl
    }
}
