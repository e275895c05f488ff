package ru.dalvoza.presentation.problem.retail.returns;

import L8.g_2;

/**
 * Holds the two providers that ReturnsSelectReasonProblemPresenterFactory reads on every create
 * call.
 */
public final class ReturnsPresenterDependencies {
    public final d9.a_2 schedulersProvider;
    public final d9.a_2 analyticsProvider;

    /**
     * Each g_2 argument is stored directly in a d9.a_2 field, so every argument must also be of
     * that type.
     */
    public ReturnsPresenterDependencies(g_2 schedulersProvider, g_2 analyticsProvider) {
        this.schedulersProvider = schedulersProvider;
        this.analyticsProvider = analyticsProvider;
    }
}
