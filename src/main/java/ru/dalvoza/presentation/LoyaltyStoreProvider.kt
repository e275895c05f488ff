/*
 * Creates a new BonusStore on each call from the deps currently held by the host's
 * storeDepsProvider.
 */
package ru.dalvoza.presentation

import ru.dalvoza.domain.BonusStore

class LoyaltyStoreProvider(
    private val host: LoyaltyViewModelHost,
) : () -> BonusStore {
    override fun invoke(): BonusStore {
        val storeDeps = host.storeDepsProvider.deps
        return storeDeps.create()
    }
}
