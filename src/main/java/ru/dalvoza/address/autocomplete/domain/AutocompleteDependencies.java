/*
 * Holds two untyped providers passed in at construction; AutocompleteDependenciesFactory later
 * reads both to build the autocomplete store factory.
 */
package ru.dalvoza.address.autocomplete.domain;

import dagger.internal.Provider;

public final class AutocompleteDependencies {

    public final javax.inject.Provider useCaseProvider;
    public final javax.inject.Provider gatewayProvider;

    public AutocompleteDependencies(Provider addressProvider, Provider orderLoaderProvider) {

        this.useCaseProvider = addressProvider;
        this.gatewayProvider = orderLoaderProvider;
    }
}
