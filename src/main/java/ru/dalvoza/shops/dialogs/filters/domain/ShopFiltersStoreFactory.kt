/*
 * Holds the inputs for one filters store and defines its executor and reducer. The executor turns
 * Loading into Ready on the bootstrap action and rebuilds the state on each toggle. The reducer
 * replaces the state with the Ready carried in each message. The shop count comes from passing the
 * shop list through shopFilters.filter once per selected filter, each step narrowing the previous
 * result.
 */
package ru.dalvoza.shops.dialogs.filters.domain

import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import filtering.ShopFilters
import ru.dalvoza.shops.dialogs.filters.ShopFilter
import kotlinx.collections.immutable.toPersistentList
import ru.dalvoza.domain.shop.Shop

class ShopFiltersStoreFactory(
  val storeFactory: StoreFactory,
  private val shopFilters: ShopFilters,
  private val allFilters: List<ShopFilter>,
  private val currentFilters: List<ShopFilter>,
  private val shops: List<Shop>,
) {
  interface Creator {
    fun create(
      allFilters: List<ShopFilter>,
      currentFilters: List<ShopFilter>,
      shops: List<Shop>,
    ): ShopFiltersStoreFactory
  }

  /**
   * Each call builds a new store whose executor reads this instance's lists.
   */
  fun create(): FiltersStore = FiltersStoreImpl(this)

  sealed interface Msg {
    class StateChanged(val newState: FiltersStore.State.Ready) : Msg
  }

  object Reducer : com.arkivanov.mvikotlin.core.store.Reducer<FiltersStore.State, Msg> {
    /**
     * The previous state is ignored; the message holds the complete new state.
     */
    override fun FiltersStore.State.reduce(msg: Msg): FiltersStore.State {
      return when (msg) {
        is Msg.StateChanged -> msg.newState
      }
    }
  }

  sealed interface Action {
    data object NextStep : Action
  }

  inner class ExecutorImpl :
    CoroutineExecutor<FiltersStore.Intent, Action, FiltersStore.State, Msg, FiltersStore.Label>() {

    override fun executeAction(action: Action) {
      super.executeAction(action)

      // A second NextStep in Ready changes nothing, so the lists are loaded only once.
      when (val state = state()) {
        is FiltersStore.State.Loading -> {
          val allFiltersList = allFilters.toPersistentList()
          val currentFiltersList = currentFilters.toPersistentList()

          // With no current filters the count equals shops.size; with filters A and B, shops are
          // filtered by A and that result by B.
          val filteredShopsCount = currentFilters.fold(shops) { shops, filter ->
            shopFilters.filter(filter.id, shops)
          }.count()
          
          val newState = FiltersStore.State.Ready(
            allFilters = allFiltersList,
            currentFilters = currentFiltersList,
            filteredShopsCount = filteredShopsCount
          )
          
          dispatch(Msg.StateChanged(newState))
        }
        
        is FiltersStore.State.Ready -> {
          // Filters are already loaded, nothing to do
        }
      }
    }

    override fun executeIntent(
      intent: FiltersStore.Intent,
    ) {
      super.executeIntent(intent)

      // Toggles arriving while Loading are dropped, not queued.
      when (val state = state()) {
        is FiltersStore.State.Ready -> {
          when (intent) {
            is FiltersStore.Intent.ToggleFilter -> {
              val currentFilters = state.currentFilters
              // Matching uses ShopFilter equality; with current [A], toggling B gives [A, B] and
              // toggling A then gives [B].
              val newCurrentFilters = if (currentFilters.contains(intent.filter)) {
                currentFilters.remove(intent.filter)
              } else {
                currentFilters.add(intent.filter)
              }

              // Recounted from the full shops list, so removing a filter can raise the count
              // again.
              val filteredShopsCount = newCurrentFilters.fold(shops) { shops, filter ->
                shopFilters.filter(filter.id, shops)
              }.count()

              val newState = state.copy(
                currentFilters = newCurrentFilters,
                filteredShopsCount = filteredShopsCount
              )

              dispatch(Msg.StateChanged(newState))
            }
          }
        }
        
        is FiltersStore.State.Loading -> {
          // Filters not loaded yet, ignore toggle intents
        }
      }
    }
  }
}
