/*
 * Builds a LoyaltyViewModelHost per call from the two resolved providers and the caller's
 * InstanceKeeper.
 */
package ru.dalvoza.presentation;

import com.arkivanov.essenty.instancekeeper.InstanceKeeper;

public final class LimitsFactory implements LoyaltyViewModelHost.Factory {
    public final LimitsDeps deps;

    public LimitsFactory(LimitsDeps limitsDeps) {
        this.deps = limitsDeps;
    }

    @Override
    public final LoyaltyViewModelHost create(InstanceKeeper instanceKeeper) {
        return new LoyaltyViewModelHost(this.deps.domainProvider.get(), this.deps.presenterProvider.get(), instanceKeeper);
    }
}
