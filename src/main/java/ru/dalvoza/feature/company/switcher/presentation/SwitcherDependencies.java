/*
 * Holds the two providers a company switcher component needs. They are raw javax.inject.Provider,
 * so their element types stay unchecked until use.
 */
package ru.dalvoza.feature.company.switcher.presentation;

import dagger.internal.Provider;

public final class SwitcherDependencies {
    public final javax.inject.Provider domainProvider;
    public final javax.inject.Provider rxProvider;

    public SwitcherDependencies(Provider domainProvider, Provider rxProvider){
        this.domainProvider = domainProvider;
        this.rxProvider = rxProvider;
    }

}
