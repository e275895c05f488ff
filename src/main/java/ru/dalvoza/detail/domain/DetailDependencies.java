/*
 * Holds four untyped providers so that DetailPresenterFactory can read them each time it creates a
 * store factory. The class never calls the providers itself.
 */
package ru.dalvoza.detail.domain;

import dagger.internal.Provider;

public final class DetailDependencies {

    public final javax.inject.Provider locationServiceProvider;

    public final javax.inject.Provider shopProvider;

    public final javax.inject.Provider locationProvider;

    public final javax.inject.Provider accountProvider;

    /**
     * Takes dagger.internal.Provider but stores each one as javax.inject.Provider, which the
     * dagger type extends.
     */
    public DetailDependencies(Provider locationServiceProvider, Provider shopProvider, Provider locationProvider, Provider accountProvider) {
        this.locationServiceProvider = locationServiceProvider;
        this.shopProvider = shopProvider;
        this.locationProvider = locationProvider;
        this.accountProvider = accountProvider;
    }
}
