package app.payment;

import app.sdk.OrderScreenInteractor;
import spay.sdk.core.PayDataContract;

public final class ClientFactory implements app.di.Factory {
    public final app.inject.Provider<GetListOfCardsWithOrderIdUseCase> registry;
    public final app.inject.Provider<SPayPresenter> pool;
    public final app.inject.Provider<SPayRepositoryContractHolder> cache;
    public final app.inject.Provider<PayDataContract> client;
    public final app.inject.Provider<SessionStore> store;

    public ClientFactory(AuthWithPurchaseUseCaseProvider registry, SPayUseCaseProvider pool,
            RepositoryContractProvider cache, app.di.Provider client, app.inject.Provider store) {
        this.registry = registry;
        this.pool = pool;
        this.cache = cache;
        this.client = client;
        this.store = store;
    }

    /**
     * Builds a new OrderScreenInteractor on each call. registry supplies the list-of-cards use
     * case, pool the presenter, cache the contract holder and client the PayDataContract.
     */
    @Override
    public final Object get() {
        GetListOfCardsWithOrderIdUseCase listOfCardsUseCase = this.registry.get();
        SPayPresenter presenter = this.pool.get();
        SPayRepositoryContractHolder contractHolder = this.cache.get();
        PayDataContract payDataContract = this.client.get();
        SessionStore sessionStore = this.store.get();
        return new OrderScreenInteractor(listOfCardsUseCase, presenter, contractHolder, payDataContract,
                sessionStore);
    }
}
