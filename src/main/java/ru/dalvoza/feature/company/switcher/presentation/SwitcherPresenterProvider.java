/*
 * Creates a new DefaultCompanySwitcherComponent per call from a fresh get() on both
 * SwitcherDependencies providers, plus the given host.
 */
package ru.dalvoza.feature.company.switcher.presentation;

import app.component.DefaultComponentHost;
import ru.dalvoza.core.rx.SharedInstanceHolder;
import ru.dalvoza.feature.company.switcher.domain.CompanySwitcherStoreFactory;

public final class SwitcherPresenterProvider implements DefaultCompanySwitcherComponent.Factory {
    public final SwitcherDependencies dependencies;

    public SwitcherPresenterProvider(SwitcherDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public final DefaultCompanySwitcherComponent create(DefaultComponentHost componentHost) {
        // The raw providers return Object, so these casts are where a provider of the wrong type
        // first fails, with ClassCastException.
        CompanySwitcherStoreFactory domainInteractor = (CompanySwitcherStoreFactory) dependencies.domainProvider.get();
        SharedInstanceHolder rx = (SharedInstanceHolder) dependencies.rxProvider.get();
        return new DefaultCompanySwitcherComponent(domainInteractor, rx, componentHost);
    }
}
