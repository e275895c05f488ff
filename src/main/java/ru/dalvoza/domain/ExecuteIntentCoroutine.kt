package ru.dalvoza.domain

import app.bonus.Bonus

/**
 * Handles one user intent against the state captured when the intent arrived.
 */
private class ExecuteIntentCoroutine(private val intent: BonusStore.BonusIntent, private val state: BonusStore.BonusState,
    private val executor : LoyaltyStoreFactory.ExecutorImpl,
    private val deps: LoyaltyStoreFactory


) {
    suspend operator fun invoke() {
        when (intent) {
            is BonusStore.BonusIntent.BonusIntentNoop -> {
                // Retry acts only in BonusError. In any other state it does nothing.
                when (state) {
                    is BonusStore.BonusState.BonusError -> {
                        // The previous state is restored first, and then a refresh is forwarded.
                        executor.dispatch(LoyaltyStoreFactory.LoyaltyMessage.LoyaltyNewStateMessage(state.previousState))
                        executor.forward(LoyaltyStoreFactory.LoyaltyAction.RefreshLoyaltyAction)
                    }
                    else -> {}
                }
            }

            is BonusStore.BonusIntent.LoadMoreBonuses->{
                when (state) {
                    is BonusStore.BonusState.BonusReady -> {
                        // The next page comes from intent.page, not state.currentPage.
                        val result: Result2<List<Bonus>> = deps.loyaltyDataSource.fetchBonuses(intent.page+1)
                        // A failed page load dispatches nothing and keeps the current list. The
                        // new page goes after the existing items. For example, [a, b] plus page
                        // [c] gives [a, b, c].
                        when (result) {
                            is Result2.Success -> executor.dispatch(LoyaltyStoreFactory.LoyaltyMessage.LoyaltyNewStateMessage(
                                BonusStore.BonusState.BonusReady(
                                    page = intent.page + 1,
                                    bonuses = state.bonuses + result.value,
                                    bonusBalance = state.bonusBalance,
                                    upcomingBonus = state.upcomingBonus,
                                    loyaltySettings = state.loyaltySettings,
                                )
                            ))
                            else -> {}
                        }
                    }
                    else -> {}
                }


            }


        }
    }
}

/**
 * Handles [intent] for the loyalty store's executor; the store's executor calls this from its scope.
 */
internal suspend fun executeLoyaltyIntent(
    intent: BonusStore.BonusIntent,
    state: BonusStore.BonusState,
    executor: LoyaltyStoreFactory.ExecutorImpl,
    deps: LoyaltyStoreFactory,
) = ExecuteIntentCoroutine(intent, state, executor, deps)()
