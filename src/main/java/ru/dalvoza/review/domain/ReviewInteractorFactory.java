package ru.dalvoza.review.domain;

import com.arkivanov.mvikotlin.core.store.StoreFactory;

import app.buildvars.BuildConfig;

import ru.dalvoza.address.autocomplete.domain.AutocompleteDependencies;

public final class ReviewInteractorFactory implements InAppReviewStoreFactory.ReviewStoreFactoryProvider {

    public final AutocompleteDependencies dependencies;

    public ReviewInteractorFactory(AutocompleteDependencies dependencies) {
        this.dependencies = dependencies;
    }

    @Override
    public InAppReviewStoreFactory provide() {
        // Both values come from their providers on each create call and go into a new
        // InAppReviewStoreFactory; nothing is cached here.
        StoreFactory storeFactory = (StoreFactory) dependencies.useCaseProvider.get();
        BuildConfig applicationInfo = (BuildConfig) dependencies.gatewayProvider.get();
        return new InAppReviewStoreFactory(storeFactory, applicationInfo);
    }
}
