/*
 * Carries out the loyalty store's internal actions as suspend code. executeLoyaltyAction builds a
 * one-use ExecuteActionCoroutine from the action, the factory dependencies, the executor and the
 * current state, then invokes it. Initialization loads the auth settings, then the bonus list, the
 * upcoming bonus and the balance. It ends by dispatching either one failure message or one message
 * that holds a ready state. Refresh either forwards the initialize action back through the
 * executor or does nothing, depending on the state passed in.
 */
package ru.dalvoza.domain

import kotlinx.coroutines.rx2.await
import ru.dalvoza.domain.auth.AuthSettingsWrapper
import ru.dalvoza.domain.auth.LoyaltyProgramSettings
import app.bonus.Bonus
import app.bonus.BonusBalance
import app.bonus.UpcomingBonus

private class ExecuteActionCoroutine(private val action: LoyaltyStoreFactory.LoyaltyAction, private val deps: LoyaltyStoreFactory,
    private val executor: LoyaltyStoreFactory.ExecutorImpl,
    private val state: BonusStore.BonusState
) {
    suspend operator fun invoke() {
        when {
            action == LoyaltyStoreFactory.LoyaltyAction.InitializeLoyaltyAction ->{
                // Any exception from loading or reading the auth settings dispatches a failure and
                // returns before any bonus data is fetched.
                val loyaltySettings: LoyaltyProgramSettings = try {
                    val authSettings: AuthSettingsWrapper = deps.authDataSource.loadAuthState().await()
                    authSettings.settings.loyaltyProgramSettings
                } catch (resolveException: Exception) {
                    executor.dispatch(LoyaltyStoreFactory.LoyaltyMessage.LoyaltyFailureMessage(resolveException))
                    return
                }
                // The three fetches run one after another, and all three run even when an earlier
                // one fails.
                val bonusesResult = deps.loyaltyDataSource.fetchBonuses(1)
                val upcomingBonusResult = deps.loyaltyDataSource.fetchUpcomingBonus()
                val bonusBalanceResult = deps.loyaltyDataSource.fetchBonusBalance()
                // Failures are checked in this order, so only the first one is dispatched; if both
                // the upcoming bonus and the balance fail, only the upcoming bonus error is sent.
                val newState = when {
                    bonusesResult is Result2.Failure -> {
                        executor.dispatch(LoyaltyStoreFactory.LoyaltyMessage.LoyaltyFailureMessage(bonusesResult.error))
                        return
                    }
                    upcomingBonusResult is Result2.Failure -> {
                        executor.dispatch(LoyaltyStoreFactory.LoyaltyMessage.LoyaltyFailureMessage(upcomingBonusResult.error))
                        return
                    }
                    bonusBalanceResult is Result2.Failure -> {
                        executor.dispatch(LoyaltyStoreFactory.LoyaltyMessage.LoyaltyFailureMessage(bonusBalanceResult.error))
                        return
                    }
                    else -> {
                        // These casts rely on the branches above having ruled out Failure for each
                        // result.
                        val upcomingBonus = (upcomingBonusResult as Result2.Success<UpcomingBonus>).value
                        val bonusBalance = (bonusBalanceResult as Result2.Success<BonusBalance>).value
                        val bonuses: List<Bonus> = (bonusesResult as Result2.Success<List<Bonus>>).value
                        // Page 1 matches the page fetched above; loading more later asks for this
                        // page plus one.
                        val currentPage: Int = 1
                        BonusStore.BonusState.BonusReady(
                            bonuses= bonuses,
                            page = currentPage,
                            upcomingBonus =upcomingBonus,
                            bonusBalance =bonusBalance,
                            loyaltySettings = loyaltySettings
                        )
                    }

                }
                executor.dispatch(LoyaltyStoreFactory.LoyaltyMessage.LoyaltyNewStateMessage(newState))
            }
            // From the initial or ready state the initialize action is forwarded again; in the
            // error state this branch does nothing.
            action == LoyaltyStoreFactory.LoyaltyAction.RefreshLoyaltyAction ->{
                // Refresh loads everything again, as at start, once the error state is left
                when (state) {
                    is BonusStore.BonusState.BonusInitial, is BonusStore.BonusState.BonusReady ->
                        executor.forward(LoyaltyStoreFactory.LoyaltyAction.InitializeLoyaltyAction)
                    is BonusStore.BonusState.BonusError -> true
                    else -> return

                }

            }

        }



    }
}

/**
 * Runs [action] for the loyalty store's executor; the store's executor calls this from its scope.
 */
internal suspend fun executeLoyaltyAction(
    action: LoyaltyStoreFactory.LoyaltyAction,
    deps: LoyaltyStoreFactory,
    executor: LoyaltyStoreFactory.ExecutorImpl,
    state: BonusStore.BonusState,
) = ExecuteActionCoroutine(action, deps, executor, state)()
