package ru.dalvoza.presentation

import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import ru.dalvoza.domain.LoyaltyStoreFactory

/**
 * Holds what the loyalty screen's mappers and store provider read: the store dependencies, the
 * amount formatter and the screen's instance keeper.
 */
class LoyaltyViewModelHost(
    internal val storeDepsProvider: LoyaltyStoreFactory.LoyaltyStoreDepsProvider,
    internal val amountFormatter: AmountFormatter,
    internal val instanceKeeper: InstanceKeeper,
) {
    fun interface Factory {
        fun create(instanceKeeper: InstanceKeeper): LoyaltyViewModelHost
    }
}
