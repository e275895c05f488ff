/*
 * Delegates the Store interface to a store built by the given factory: its executor does all the
 * work, and its reducer only swaps in whatever state a message carries. At start the bootstrapper
 * sends one action that triggers the first load; after that, the screen's intents refresh or log
 * out. Loads run one at a time behind a flag the executor keeps. While a load runs, the state
 * remembers the last shown profile so the screen can keep it visible. Logout outcomes also reach
 * the screen as one-off effects.
 */
package ru.dalvoza.customer.presentation.newprofile.domain

import app.bonus.BonusBalance
import app.bonus.BonusRepository
import app.bonus.UpcomingBonus
import com.arkivanov.mvikotlin.core.store.Reducer
import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import com.arkivanov.mvikotlin.core.store.StoreFactory
import com.arkivanov.mvikotlin.extensions.coroutines.CoroutineExecutor
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.await
import ru.dalvoza.core.rx.SharedInstanceHolder
import ru.dalvoza.customer.presentation.newprofile.domain.NewProfileContract.Effect
import ru.dalvoza.customer.presentation.newprofile.domain.NewProfileContract.Intent
import ru.dalvoza.customer.presentation.newprofile.domain.NewProfileContract.State
import ru.dalvoza.data.profile.ProfileRepository
import ru.dalvoza.domain.Result2
import ru.dalvoza.domain.auth.AuthDataSource
import ru.dalvoza.domain.auth.AuthUseCase2
import ru.dalvoza.domain.auth.CustomerLogout
import ru.dalvoza.domain.profile.UserDataSource
import ru.dalvoza.presentation.analytics.TabScreenAnalyticsNotifier
import ru.dalvoza.presentation.referral.GetWebHost

/**
 * The profile tab's store: loads the signed-in customer with the bonus account, the shop's web
 * host and region and the company's price restriction into Ready, reloads on request and signs
 * the customer out. It starts by loading.
 */
class NewProfileStoreFactory(
    dispatchers: SharedInstanceHolder,
    getWebHost: GetWebHost,
    storeFactory: StoreFactory,
    authDataSource: AuthDataSource,
    loyaltyDataSource: BonusRepository,
    profileDataSource: UserDataSource,
    tabScreenAnalyticsNotifier: TabScreenAnalyticsNotifier,
    requestSettings: AuthUseCase2,
    customerLogout: CustomerLogout,
) : NewProfileContract, Store<Intent, State, Effect> by storeFactory.create(
    name = "NewProfileStore",
    initialState = State.ProfileReloadRequired(RefreshTriggeredBy.STATE_CHANGE, null),
    bootstrapper = SimpleBootstrapper(Unit),
    executorFactory = {
        ExecutorImpl(dispatchers, getWebHost, authDataSource, loyaltyDataSource, profileDataSource, requestSettings, customerLogout)
    },
    reducer = ReducerImpl,
) {

    /**
     * Builds a new store on every call.
     */
    fun interface StoreCreator {
        fun create(): NewProfileStoreFactory
    }

    // Each message carries a complete next state built by the executor, so the reducer has nothing
    // to merge.
    private class Message(val newState: State)

    private object ReducerImpl : Reducer<State, Message> {
        override fun State.reduce(msg: Message): State = msg.newState
    }

    private class ExecutorImpl(
        dispatchers: SharedInstanceHolder,
        private val getWebHost: GetWebHost,
        private val authDataSource: AuthDataSource,
        private val loyaltyDataSource: BonusRepository,
        private val profileDataSource: UserDataSource,
        private val requestSettings: AuthUseCase2,
        private val customerLogout: CustomerLogout,
    ) : CoroutineExecutor<Intent, Unit, State, Message, Effect>(dispatchers.main) {

        /**
         * Set when a load starts and cleared in its finally block, so a failed or cancelled load
         * does not block later ones.
         */
        private var loading = false

        override fun executeAction(action: Unit) {
            // The bootstrapper's single Unit action arrives here once, at store start.
            reload(RefreshTriggeredBy.STATE_CHANGE)
        }

        override fun executeIntent(intent: Intent) {
            // The store starts in ProfileReloadRequired with a load under way, so an Init right
            // after start finds the loading flag set and does nothing more.
            when (intent) {
                // Init only loads a profile that has not been shown yet.
                Intent.Init -> if (state() !is State.Ready) reload(RefreshTriggeredBy.STATE_CHANGE)
                is Intent.Refresh -> reload(intent.triggeredBy)
                Intent.Logout -> logout()
            }
        }

        /**
         * The screen keeps the last Ready under ProfileReloadRequired while the load runs; a
         * failure becomes Error over the state it replaced. A load already running is not repeated.
         */
        private fun reload(triggeredBy: RefreshTriggeredBy) {
            if (loading) return
            loading = true
            // Taken before the dispatch below replaces the state, so a profile on screen is kept.
            // For example, from Error(Ready r) this yields r, and on a first start it yields null.
            val shown = state().lastShown()
            dispatch(Message(State.ProfileReloadRequired(triggeredBy, shown)))
            scope.launch {
                try {
                    dispatch(Message(load()))
                } catch (e: CancellationException) {
                    // Cancellation is rethrown so that ending the store's scope stops the load
                    // without turning it into Error.
                    throw e
                } catch (e: Exception) {
                    dispatch(Message(State.Error(shown ?: state(), e)))
                } finally {
                    loading = false
                }
            }
        }

        private fun logout() {
            // Kept so that a failed logout can put the screen back exactly as it was.
            val before = state()
            dispatch(Message(State.LogoutRequired(before)))
            scope.launch {
                try {
                    customerLogout(CustomerLogout.ClearCartStrategy.CART)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    dispatch(Message(before))
                    publish(Effect.LogoutError)
                    // Returning here skips the LoggedOut effect and the reload below.
                    return@launch
                }
                publish(Effect.LoggedOut)
                // The signed-out profile is loaded afresh, without the former customer's data.
                dispatch(Message(State.ProfileReloadRequired(RefreshTriggeredBy.STATE_CHANGE, null)))
                // The state set just above has no previous profile, so this reload's lastShown is
                // null. If another load is still running, this call returns at once.
                reload(RefreshTriggeredBy.STATE_CHANGE)
            }
        }

        private suspend fun load(): State.Ready {
            // Steps run in order. Any failure, including a settings Failure rethrown here, escapes
            // to reload, which turns it into Error.
            val webHost = getWebHost().await()
            val settings = when (val result = requestSettings.authorizeCustomer()) {
                is Result2.Success -> result.value.settings
                is Result2.Failure -> throw result.error
            }
            // A signed-out customer still gets a Ready, with null user data.
            val userData = if (authDataSource.isAuthorized()) loadUserData() else null
            return State.Ready(
                region = authDataSource.getRegion(),
                webHost = webHost,
                userData = userData,
                isPriceRestricted = settings.priceRestriction.isEnabled,
                // The profile's navigation group, served by the profile repository behind profileDataSource.
                navigationEntries = (profileDataSource as? ProfileRepository)?.getCustomerProfileNavGroup()?.await()?.items.orEmpty(),
            )
        }

        /**
         * The bonus figures are optional: when the bonus account does not answer, the profile's
         * own balance is shown and no card.
         */
        private suspend fun loadUserData(): NewProfileUserData {
            // A failing profile request fails the whole load, unlike the two bonus requests below,
            // whose failures only leave nulls.
            val user = profileDataSource.getProfile().await()
            val balance: BonusBalance? = (loyaltyDataSource.fetchBonusBalance() as? Result2.Success)?.value
            val upcoming: UpcomingBonus? = (loyaltyDataSource.fetchUpcomingBonus() as? Result2.Success)?.value
            // The bonus balance arrives as text: "125.5" gives 125.5, while text that does not
            // parse as a number falls back to the profile's own balance, as a missing answer does.
            return NewProfileUserData(
                user = user,
                bonusPoints = balance?.balance?.toDoubleOrNull() ?: user.balance,
                balanceUpdated = balance?.balanceUpdated,
                upcomingBonus = upcoming,
                bonusCards = balance?.cards.orEmpty(),
            )
        }

        /**
         * Walks previous states to the last Ready shown. A reload keeps the one it stored, while
         * Error and LogoutRequired look through to what they covered; for example,
         * LogoutRequired(Error(Ready r)) gives r.
         */
        private fun State.lastShown(): State? = when (this) {
            is State.Ready -> this
            is State.ProfileReloadRequired -> previousState
            is State.Error -> previousState.lastShown()
            is State.LogoutRequired -> previousState.lastShown()
        }
    }
}
