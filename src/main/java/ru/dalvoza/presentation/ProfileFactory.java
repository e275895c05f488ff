/*
 * Builds a DefaultMotivationViewModel per call from both resolved providers plus the
 * InstanceKeeper supplied by the caller.
 */
package ru.dalvoza.presentation;

import com.arkivanov.essenty.instancekeeper.InstanceKeeper;

public final class ProfileFactory implements DefaultMotivationViewModel.Factory {
    public final ProfileDeps deps;

    public ProfileFactory(ProfileDeps profileDeps) {
        this.deps = profileDeps;
    }

    @Override
    public final DefaultMotivationViewModel create(InstanceKeeper instanceKeeper) {
        return new DefaultMotivationViewModel(this.deps.domainProvider.get(), this.deps.presenterProvider.get(), instanceKeeper);
    }
}
