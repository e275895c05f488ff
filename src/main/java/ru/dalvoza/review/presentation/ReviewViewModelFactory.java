package ru.dalvoza.review.presentation;

import keeper.InstanceKeeper;

public final class ReviewViewModelFactory implements ReviewViewModelImpl.ReviewViewModelFactory {

    public final ReviewPresenterDependencies dependencies;

    public ReviewViewModelFactory(ReviewPresenterDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public ReviewViewModelImpl create(InstanceKeeper instanceKeeper) {
        return new ReviewViewModelImpl(dependencies.domainFactory.get(), instanceKeeper);
    }
}
