/*
 * Builds an InAppReviewViewModelImpl for a given InstanceKeeper. The store factory provider is
 * resolved from ReviewPresenterDependencies on each call, so every view model gets the provider's
 * current instance.
 */
package ru.dalvoza.review.presentation;

import com.arkivanov.essenty.instancekeeper.InstanceKeeper;

public final class ReviewViewModelFactory implements InAppReviewViewModelImpl.ReviewViewModelFactory {

    public final ReviewPresenterDependencies dependencies;

    public ReviewViewModelFactory(ReviewPresenterDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public InAppReviewViewModelImpl create(InstanceKeeper instanceKeeper) {
        return new InAppReviewViewModelImpl(dependencies.domainFactory.get(), instanceKeeper);
    }
}
