package ru.dalvoza.review.presentation;

import di.DependencyResolver;

import ru.dalvoza.review.domain.ReviewStoreDeps;

public final class ReviewPresenterDependencies {

    public final inject.Provider<ReviewStoreDeps.ReviewStoreFactoryProvider> domainFactory;

    /**
     * The resolver is kept as a provider; nothing is resolved at construction.
     */
    public ReviewPresenterDependencies(DependencyResolver domainFactory) {
        this.domainFactory = domainFactory;
    }
}
