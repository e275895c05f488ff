/*
 * Dagger factory that builds a new AddressChooseMapPresenter on each get() call after asking each
 * of its three providers for a value. It caches nothing, so whether dependencies are shared
 * depends on the providers.
 */
package ru.dalvoza.presentation.choose.map;

import ru.dalvoza.location.domain.ResolveLocationIssuesOnUi;
import ru.dalvoza.location.domain.ResolveLocationIssuesOnUiFactory;

public final class AddressChooseMapFactory implements dagger.internal.Factory<AddressChooseMapPresenter> {

    public final javax.inject.Provider<AddressChooseMapStore> store;

    /**
     * The field named router supplies a LocationSettingsChecker, which becomes the presenter's
     * second argument.
     */
    public final javax.inject.Provider<settings.LocationSettingsChecker> router;

    public final javax.inject.Provider<ResolveLocationIssuesOnUi> locationProvider;

    public AddressChooseMapFactory(dagger.internal.Provider store,
                                   dagger.internal.Provider router,
                                   ResolveLocationIssuesOnUiFactory locationProvider) {
        this.store = store;
        this.router = router;
        this.locationProvider = locationProvider;
    }

    @Override
    public final AddressChooseMapPresenter get() {
        AddressChooseMapStore store = this.store.get();
        settings.LocationSettingsChecker router = this.router.get();
        ResolveLocationIssuesOnUi locationIssueResolver = this.locationProvider.get();
        // Argument order must match the presenter constructor: store, settings checker, location
        // issue resolver.
        return new AddressChooseMapPresenter(store, router, locationIssueResolver);
    }

}
