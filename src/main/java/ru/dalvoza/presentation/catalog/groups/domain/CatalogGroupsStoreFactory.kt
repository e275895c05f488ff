/*
 * Builds the catalog groups store and holds its executor, reducer and message types. Intents and
 * the Init action go to ExecutorImpl, which either starts a coroutine load or turns a category
 * link into a navigation label. The executor changes state only by dispatching Msg values, and
 * CatalogGroupsReducer maps each of them directly onto a new state. Init starts a load only while
 * the state is Idle; Refresh loads in any state.
 */
package ru.dalvoza.presentation.catalog.groups.domain

import android.net.Uri
import app.buildvars.BuildConfig
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import kotlinx.coroutines.launch
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.domain.auth.GetCompany
import ru.dalvoza.domain.auth.ToggleFlagUseCase
import ru.dalvoza.domain.auth.employee.seller.GetCurrentEmployee
import ru.dalvoza.domain.catalog.CatalogSourceUseCase
import ru.dalvoza.domain.catalog.sort.ProductsSort
import ru.dalvoza.presentation.catalog.groups.domain.CatalogGroupsStore.Intent2
import ru.dalvoza.presentation.catalog.groups.domain.CatalogGroupsStore.Label
import java.util.UUID
import kotlin.coroutines.cancellation.CancellationException

class CatalogGroupsStoreFactory(
    val storeFactory: StoreFactory,
    val schedulers: RxSchedulers,
    val subscribeToRegionChanges: ToggleFlagUseCase,
    val applicationInfo: BuildConfig,
    getEmployee: GetCurrentEmployee,
    val getCatalogGroups: CatalogSourceUseCase,
    val getCompany: GetCompany
) {

    interface StoreFactoryProvider {
        fun getStoreFactory(): CatalogGroupsStoreFactory
    }

    fun create(): CatalogGroupsStore = CatalogGroupsStoreFactoryCreateWrapper(this)

    inner class ExecutorImpl :
        CoroutineExecutor<Intent2, Action, CatalogGroupsStore.State, Msg, Label>() {

        // Exposes the protected dispatch within the module, so code outside the executor can push
        // messages to the reducer.
        internal fun dispatchMsg(msg: Msg) = dispatch(msg)

        override fun executeIntent(
            intent: Intent2,
        ) {
            super.executeIntent(intent)
            val state = state()
            when (intent) {

                is Intent2.Refresh -> getCatalogGroups()

                is Intent2.SelectSection -> {
                    // Section changes need loaded catalogs; in Idle or Error the intent does
                    // nothing.
                    if (state !is CatalogGroupsStore.State.Ready) return
                    val section = intent.selectedSection
                    val catalogNavigationTemplate = state.catalogNavigationTemplate

                    // Rebuilds Ready with only selectedSection changed and sends it through
                    // Loaded, since state changes pass through the reducer.
                    dispatch(
                        Msg.Loaded(
                            CatalogGroupsStore.State.Ready(
                                catalogs = state.catalogs,
                                region = state.region,
                                selectedSection = section,
                                catalogNavigationTemplate = catalogNavigationTemplate,
                            )
                        )
                    )
                }

                is Intent2.SelectCategory -> {
                    var categoryId: String = intent.categoryId

                    val uri = Uri.parse(categoryId)
                    categoryId = uri.lastPathSegment ?: categoryId

                    val segments = uri
                        .getQueryParameters("segment")
                        .toSet()

                    // When the sort parameter is absent, null is handed to ProductsSort.parse.
                    val sortType = uri
                        .getQueryParameter("sort")
                        .let { ProductsSort.parse(it) }

                    // Anything that is not a UUID is treated as a product article
                    try {
                        UUID.fromString(categoryId)
                    } catch (ex: IllegalArgumentException) {
                        // Returning here skips OnCategory. For example, A1234 fails UUID parsing
                        // and opens product A1234 with no size, and any segments and sort are
                        // dropped.
                        return publish(Label.OnProduct(categoryId))
                    }

                    publish(
                        Label.OnCategory(
                            categoryId = categoryId,
                            categoryName = intent.categoryName,
                            segments = segments,
                            sortType = sortType,
                        )
                    )
                }
            }
        }

        override fun executeAction(
            action: Action,
        ) {
            super.executeAction(action)
            val state = state()
            when (action) {
                is Action.Init -> {
                    // Ready and Error leave the state alone, so after a failure only Refresh loads
                    // again.
                    when (state) {
                        is CatalogGroupsStore.State.Idle -> getCatalogGroups()
                        is CatalogGroupsStore.State.Ready -> Unit
                        is CatalogGroupsStore.State.Error -> Unit
                    }
                }
            }
        }

        private fun getCatalogGroups() {
            scope.launch {
                try {
                    // Dispatches Reset, then Loaded with the catalogs or Failed.
                    catalogGroupsStoreFactoryExecutorImplGetCatalogGroups1(this@CatalogGroupsStoreFactory)
                } catch (e: CancellationException) {
                    // Rethrowing cancellation lets the coroutine stop with its scope instead of
                    // being reported as an Error state.
                    throw e
                } catch (e: Exception) {
                    // Any other exception from the load becomes the Error state through Failed.
                    dispatch(Msg.Failed(e))
                }
            }
        }
    }

    object CatalogGroupsReducer : Reducer<CatalogGroupsStore.State, Msg> {
        override fun CatalogGroupsStore.State.reduce(msg: Msg): CatalogGroupsStore.State {
            // Each message replaces the whole state; the current state is never read.
            return when (msg) {
                is Msg.Loaded -> msg.state
                is Msg.Failed -> CatalogGroupsStore.State.Error(msg.err)
                is Msg.Reset -> CatalogGroupsStore.State.Idle
            }
        }
    }

    interface Action {
        object Init : Action
    }

    sealed interface Msg {
        class Failed(val err: Throwable) : Msg
        object Reset : Msg
        /**
         * The constructor accepts only a Ready state, so Loaded can never set Idle or Error.
         */
        class Loaded(state: CatalogGroupsStore.State.Ready) : Msg {
            val state: CatalogGroupsStore.State = state
        }
    }
}
