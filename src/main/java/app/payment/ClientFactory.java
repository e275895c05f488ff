/*
 * Assembles an OrderScreenInteractor from five providers: a card-list use case, an SPayPresenter,
 * a repository contract holder, a PayDataContract and a SessionStore.
 */
package app.payment;

import app.sdk.OrderScreenInteractor;
import spay.sdk.core.PayDataContract;

public final class ClientFactory implements di.Factory {
    public final dagger.internal.Provider<GetListOfCardsWithOrderIdUseCase> registry;
    public final dagger.internal.Provider<SPayPresenter> pool;
    public final dagger.internal.Provider<SPayRepositoryContractHolder> cache;
    public final dagger.internal.Provider<PayDataContract> client;
    public final dagger.internal.Provider<SessionStore> store;

    /**
     * Three arguments are concrete provider classes assigned to typed fields. Client and store are
     * raw providers, so a wrong element type surfaces as a ClassCastException inside get rather
     * than here.
     */
    public ClientFactory(AuthWithPurchaseUseCaseProvider registry, SPayUseCaseProvider pool,
            RepositoryContractProvider cache, dagger.internal.Provider client, dagger.internal.Provider store) {
        this.registry = registry;
        this.pool = pool;
        this.cache = cache;
        this.client = client;
        this.store = store;
    }

    /**
     * Resolves the providers in field order and passes the values on in that same order, building
     * a new interactor on every call.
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
