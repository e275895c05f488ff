package ru.dalvoza.presentation.problem.retail.returns;

import dagger.internal.Provider;

/**
 * Holds the two providers that ReturnsSelectReasonProblemPresenterFactory reads on every create
 * call.
 */
public final class ReturnsPresenterDependencies {
    public final javax.inject.Provider schedulersProvider;
    public final javax.inject.Provider analyticsProvider;

    /**
     * Each Provider argument is stored directly in a javax.inject.Provider field, so every argument must also be of
     * that type.
     */
    public ReturnsPresenterDependencies(Provider schedulersProvider, Provider analyticsProvider) {
        this.schedulersProvider = schedulersProvider;
        this.analyticsProvider = analyticsProvider;
    }
}
