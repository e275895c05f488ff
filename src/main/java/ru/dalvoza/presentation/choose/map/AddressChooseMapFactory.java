package ru.dalvoza.presentation.choose.map;

import ru.dalvoza.location.domain.ResolveLocationIssuesOnUi;
import ru.dalvoza.location.domain.ResolveLocationIssuesOnUiFactory;

public final class AddressChooseMapFactory implements L8.c_2 {

    public final d9.a_2<AddressChooseMapStore> store;

    public final d9.a_2<NavigationGroupStoreFactory> router;

    public final d9.a_2<ResolveLocationIssuesOnUi> locationProvider;

    public AddressChooseMapFactory(L8.g_2 store,
                                   L8.g_2 router,
                                   ResolveLocationIssuesOnUiFactory locationProvider) {
        this.store = store;
        this.router = router;
        this.locationProvider = locationProvider;
    }

    @Override
    public final Object get() {
        // Each call fetches all three dependencies afresh and builds a new
        // AddressChooseMapPresenter; nothing is cached here.
        AddressChooseMapStore store = this.store.get();
        NavigationGroupStoreFactory router = this.router.get();
        ResolveLocationIssuesOnUi locationIssueResolver = this.locationProvider.get();
        // Argument order must match the presenter constructor: store, router, then
        // locationIssueResolver.
        return new AddressChooseMapPresenter(store, router, locationIssueResolver);
    }

}
