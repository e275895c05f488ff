/*
 * Maps the profile store's states into screen models for the UI and sends lifecycle events to that
 * store as intents. The store comes from the component's instance keeper, and its labels are bound
 * for the component's create-to-destroy span. Its state Value is mapped into viewState. One-shot
 * effects leave through a shared flow exposed as states. Each callback in the Ready model is an
 * object built with this view model.
 */
package ru.dalvoza.customer.presentation.newprofile.presentation

import com.arkivanov.decompose.value.operator.map
import com.arkivanov.mvikotlin.core.binder.BinderLifecycleMode
import com.arkivanov.mvikotlin.extensions.coroutines.bind
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import app.component.ComponentHost
import app.component.DefaultComponentHost
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import ru.dalvoza.core.rx.SharedInstanceHolder
import ru.dalvoza.customer.presentation.newprofile.domain.NewProfileContract
import ru.dalvoza.customer.presentation.newprofile.domain.NewProfileStoreFactory
import ru.dalvoza.customer.presentation.newprofile.domain.RefreshTriggeredBy
import ru.dalvoza.design.BonusCardState
import ru.dalvoza.domain.profile.ApprovalState
import ru.dalvoza.domain.profile.employee.ProfileNavigationEntry as Employee
import ru.dalvoza.navgroup.NavItem
import source.Source
import storekeeper.getOrCreateStore
import mvi.asValue
import com.arkivanov.decompose.value.Value as ValueSource

class NewProfileViewModelImpl(
    internal val storeFactory: NewProfileStoreFactory.StoreCreator,
    dispatchers: SharedInstanceHolder,
    componentContext: DefaultComponentHost
) : NewProfileViewModel, ComponentHost by componentContext {
    /**
     * Got or created under the NewProfileContract class key, with a provider built from this view
     * model.
     */
    internal val store: NewProfileContract =
        componentContext.instanceKeeper.getOrCreateStore(NewProfileContract::class, NewProfileStoreProvider(this))
    /**
     * There is no replay, so an effect emitted with no collector is dropped; the one extra slot
     * lets tryEmit succeed while a collector is still busy.
     */
    internal val events = MutableSharedFlow<NewProfileContract.Effect>(extraBufferCapacity = 1)
    override val states: Flow<NewProfileContract.Effect> get() = events
    /**
     * This runs after store and events are set, since Kotlin initializes members in declaration
     * order; labels are handled on the immediate dispatcher.
     */
    init {
        // Store labels are bound by BindEffects: a failed logout goes on as the screen's Dismiss.
        bind(componentContext.lifecycle, BinderLifecycleMode.CREATE_DESTROY, dispatchers.immediate, BindEffects(this))
    }
    /**
     * ScreenStateMapper, built with this view model, turns each store state into a ScreenState.
     */
    private val screenStates = store.asValue().map(ScreenStateMapper(this))
    override val viewState: ValueSource<ScreenState> get() = screenStates

    override fun start() {
        // Tagging the refresh with its trigger lets the store tell this refresh from the one sent
        // by onStateChanged.
        store.accept(NewProfileContract.Intent.Refresh(RefreshTriggeredBy.VISIBILITY_CHANGE))
    }

    override fun stop() {
        store.accept(NewProfileContract.Intent.Logout)
    }

    override fun onStateChanged() {
        store.accept(NewProfileContract.Intent.Refresh(RefreshTriggeredBy.STATE_CHANGE))
    }

    private fun onLoyaltyProgram() {
        events.tryEmit(NewProfileContract.Effect.OpenLoyaltyProgram)
    }

    private fun onBrightness() {
        events.tryEmit(NewProfileContract.Effect.IncreaseBrightness)
    }

    /**
     * A null state or any state other than Ready yields Loading. In Ready, the user and bonus card
     * models are null when userData is null, the card comes only from the first card, and level is
     * set only when isPriceRestricted is true. Example: firstName "Anna" with an empty lastName
     * gives "Anna" after trim, not "Anna ".
     */
    internal fun toReadyOrLoadingScreenState(
        state: NewProfileContract.State?,
        isRefreshing: Boolean
    ): ScreenState {
        return if (state !is NewProfileContract.State.Ready) ScreenState.Loading else {
            ScreenState.Ready(
                isRefreshing = isRefreshing,
                onRefreshRequest = RefreshByUser(this),
                userVm = state.userData?.let { user ->
                    UserVm(
                        nameSurname = "${user.user.firstName} ${user.user.lastName}".trim(),
                        phoneNumber = user.user.phone,
                        level = state.isPriceRestricted.takeIf { it }?.let { user.user.level },
                        onApproval = user.user.approvalState == ApprovalState.OnApproval,
                        onClick = BackClickAction(this),
                        onLogoutClick = ProfileClickAction(this)
                    )
                },
                bonusCardVm = state.userData?.bonusCards
                    ?.firstOrNull()
                    ?.let { card ->
                        BonusCardState(
                            number = card.number,
                            balance = state.userData.bonusPoints,
                            status = state.userData
                                .upcomingBonus
                                ?.burnout
                                ?.description,
                            lastBalanceUpdate = state.userData.balanceUpdated,
                            onPages = true,
                            onClick = ReloadClickAction(this),
                            onQrClick = RetryClickAction(this)
                        )
                    },
                navigationEntries = state.navigationEntries.map { navigationEntry ->
                    when (val screen = (navigationEntry.action as? Employee.NavigationAction.ScreenAction)?.screen) {
                        // Only NoScreen becomes an empty item; an entry whose action is not a
                        // ScreenAction has a null screen and falls to the present branch.
                        Employee.Screen.NoScreen -> NavItem.Empty
                        else -> {
                            val isBonuses = screen == Employee.Screen.Bonuses
                            // The bonuses entry shows the account's display name in place of its own title
                            val region = state.region?.displayName?.takeIf { isBonuses }
                            // External entries are marked Offline and all others Online, and the
                            // source goes with the click action.
                            val source = if (navigationEntry.isExternal) Source.Offline else Source.Online
                            // Bonuses stays underlined even when no region name replaces its
                            // title; image is null without an icon.
                            NavItem.Present(
                                title = region ?: navigationEntry.title,
                                isTitleUnderlined = isBonuses,
                                image = navigationEntry.icon?.let(::PhotoProvider),
                                onClick = OpenWebViewAction(this, navigationEntry, state, source)
                            )
                        }
                    }
                }.toImmutableList()
            )
        }
    }


    interface Factory {
        fun create(componentContext: DefaultComponentHost): NewProfileViewModelImpl
    }
}
