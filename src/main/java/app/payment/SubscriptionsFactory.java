/*
 * Chooses by caseId between two objects built from the same pair of providers: case 0 gives a
 * RepositoryRequestUseCase from a PaymentApi and an EventListener, and any other id gives a
 * SubscriptionRepository from a Network and a SubscriptionApi.
 */
package app.payment;

import ru.dalvoza.data.network.Network;
import ru.dalvoza.data.profile.subscriptions.SubscriptionApi;
import ru.dalvoza.data.profile.subscriptions.SubscriptionRepository;

public final class SubscriptionsFactory implements inject.Factory {
    public final int caseId;
    public final dagger.internal.Provider apiProvider;
    public final dagger.internal.Provider userProvider;

    /**
     * The first argument becomes userProvider and the second apiProvider; ContentPresenterFactory
     * needs case 0, since it reads a RepositoryRequestUseCase.
     */
    public SubscriptionsFactory(dagger.internal.Provider provider, dagger.internal.Provider provider2, int i) {
        this.caseId = i;
        this.userProvider = provider;
        this.apiProvider = provider2;
    }

    @Override
    public final Object get() {
        switch (this.caseId) {
            case 0:
                return new RepositoryRequestUseCase(
                        (PaymentApi) this.userProvider.get(), (EventListener) this.apiProvider.get());
            default:
                return new SubscriptionRepository(
                        (Network) this.userProvider.get(), (SubscriptionApi) this.apiProvider.get());
        }
    }
}
