/*
 * Assembles a CatalogStoreFactory for a given CatalogRoute. It resolves six collaborators from
 * providers on the ReferralDependencies instance each time create is called. Each call therefore
 * gets whatever its providers return at that moment, and the route is bound to that single
 * factory.
 */
package ru.dalvoza.presentation.catalog.catalog.domain;

import app.buildvars.BuildConfig;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import ru.dalvoza.domain.ReferralDependencies;
import ru.dalvoza.domain.auth.GetCompanySettings;
import ru.dalvoza.domain.catalog.CatalogDataSource;
import ru.dalvoza.domain.catalog.GetCategory;
import ru.dalvoza.presentation.catalog.catalog.presentation.CatalogRoute;
import ru.dalvoza.presentation.referral.ReferralLinkFactory;

public final class CatalogStoreFactoryProvider implements CatalogStoreFactory.Factory {
    public final ReferralDependencies deps;

    public CatalogStoreFactoryProvider(ReferralDependencies referralDependencies) {
        this.deps = referralDependencies;
    }

    @Override
    public final CatalogStoreFactory create(CatalogRoute catalogRoute) {
        // All six casts are unchecked. A provider returning another type throws ClassCastException
        // on its own line, before any later provider is resolved.
        StoreFactory storeFactory = (StoreFactory) this.deps.pickupPointStateProvider.get();
        CatalogDataSource catalogDataSource = (CatalogDataSource) this.deps.catalogDataSourceProvider.get();
        GetCategory getCategory = (GetCategory) this.deps.getCategoryProvider.get();
        ReferralLinkFactory referralLinkFactory = (ReferralLinkFactory) this.deps.referralLinkFactoryProvider.get();
        BuildConfig buildConfig = (BuildConfig) this.deps.buildConfigProvider.get();
        GetCompanySettings getCompanySettings = (GetCompanySettings) this.deps.authUseCaseProvider.get();
        // The route goes last, after the resolved collaborators, in the order the
        // CatalogStoreFactory constructor expects.
        return new CatalogStoreFactory(storeFactory, catalogDataSource, getCategory, referralLinkFactory, buildConfig, getCompanySettings, catalogRoute);
    }
}
