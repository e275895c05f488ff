/*
 * Holds the single provider through which ReviewViewModelFactory obtains a
 * ReviewStoreFactoryProvider. The wildcard accepts providers of any implementing subtype.
 */
package ru.dalvoza.review.presentation;

import ru.dalvoza.review.domain.InAppReviewStoreFactory;

public final class ReviewPresenterDependencies {

    public final javax.inject.Provider<? extends InAppReviewStoreFactory.ReviewStoreFactoryProvider> domainFactory;

    public ReviewPresenterDependencies(javax.inject.Provider<? extends InAppReviewStoreFactory.ReviewStoreFactoryProvider> domainFactory) {
        this.domainFactory = domainFactory;
    }
}
