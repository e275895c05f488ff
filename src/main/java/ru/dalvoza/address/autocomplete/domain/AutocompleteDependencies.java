package ru.dalvoza.address.autocomplete.domain;

import L8.g_2;

/**
 * Providers are kept unresolved; nothing is fetched until a factory calls get() on them.
 */
public final class AutocompleteDependencies {

    public final d9.a_2 useCaseProvider;
    public final d9.a_2 gatewayProvider;

    public AutocompleteDependencies(g_2 addressProvider, g_2 orderLoaderProvider) {

        this.useCaseProvider = addressProvider;
        this.gatewayProvider = orderLoaderProvider;
    }
}
