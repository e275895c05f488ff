/*
 * Holds the seven providers that CatalogGroupsProvider resolves to build a
 * CatalogGroupsStoreFactory. Parameter names differ from the fields they fill, so the constructor
 * mapping below is the reference for what each field holds.
 */
package ru.dalvoza.presentation.catalog.groups.domain;

import com.arkivanov.mvikotlin.core.store.StoreFactory;
import app.buildvars.BuildConfig;
import javax.inject.Provider;
import ru.dalvoza.core.rx.RxSchedulers;
import ru.dalvoza.domain.auth.AuthStateChecker;
import ru.dalvoza.domain.company.GetCompany;
import ru.dalvoza.domain.auth.employee.seller.GetCurrentEmployee;
import ru.dalvoza.domain.catalog.CatalogSourceUseCase;
import ru.dalvoza.domain.catalog.CatalogSourceUseCaseFactory;

public final class CatalogGroupsDeps {
    public final Provider<AuthStateChecker> authProvider;
    public final Provider<GetCompany> authStoreProvider;
    public final Provider<CatalogSourceUseCase> catalogProvider;
    public final Provider<StoreFactory> domainProvider;
    public final Provider<RxSchedulers> rxProvider;
    public final Provider<GetCurrentEmployee> sellerProvider;
    public final Provider<BuildConfig> storeProvider;

    /**
     * The mapping is pickupPointStateProvider to domainProvider, toggleFlagProvider to
     * authProvider, buildConfigProvider to storeProvider and currentEmployeeProvider to
     * sellerProvider. Raw parameters mean a swapped argument still compiles and fails only on use.
     */
    public CatalogGroupsDeps(Provider pickupPointStateProvider, Provider rxSchedulersProvider, Provider toggleFlagProvider, Provider buildConfigProvider, Provider currentEmployeeProvider, CatalogSourceUseCaseFactory catalogSourceUseCaseFactory, Provider authStoreProvider) {
        this.domainProvider = pickupPointStateProvider;
        this.rxProvider = rxSchedulersProvider;
        this.authProvider = toggleFlagProvider;
        this.storeProvider = buildConfigProvider;
        this.sellerProvider = currentEmployeeProvider;
        // The CatalogSourceUseCaseFactory must be a Provider type for this assignment to compile.
        this.catalogProvider = catalogSourceUseCaseFactory;
        this.authStoreProvider = authStoreProvider;
    }
}
