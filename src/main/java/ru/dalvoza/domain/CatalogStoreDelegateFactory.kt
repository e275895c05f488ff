/*
 * Combines six providers with a CatalogRoute into a CatalogStoreFactory. Because get takes the
 * screen arguments, one delegate serves any number of catalog routes.
 */
package ru.dalvoza.domain

import appinfo.ApplicationInfo
import com.arkivanov.mvikotlin.core.store.StoreFactory
import ru.dalvoza.domain.auth.GetCompany
import ru.dalvoza.domain.catalog.CatalogDataSource
import ru.dalvoza.domain.catalog.GetCategory
import ru.dalvoza.presentation.catalog.catalog.domain.CatalogStoreFactory
import ru.dalvoza.presentation.catalog.catalog.presentation.CatalogRoute
import ru.dalvoza.presentation.referral.ReferralLinkFactory

/**
 * Builds a catalog store factory for the given screen arguments, taking every dependency from its
 * provider at that moment.
 */
class CatalogStoreDelegateFactory(
    private val storeFactory: dagger.internal.Provider<StoreFactory>,
    private val catalogDataSource: dagger.internal.Provider<CatalogDataSource>,
    private val getSubCategories: dagger.internal.Provider<GetCategory>,
    private val referralLinkFactory: dagger.internal.Provider<ReferralLinkFactory>,
    private val applicationInfo: dagger.internal.Provider<ApplicationInfo>,
    private val getCompany: dagger.internal.Provider<GetCompany>,
) {

    /**
     * Each call pulls every provider again and builds a new CatalogStoreFactory. The route goes
     * last, and the positions must match the CatalogStoreFactory constructor.
     */
    fun get(arguments: CatalogRoute): CatalogStoreFactory = CatalogStoreFactory(
        storeFactory.get(),
        catalogDataSource.get(),
        getSubCategories.get(),
        referralLinkFactory.get(),
        applicationInfo.get(),
        getCompany.get(),
        arguments,
    )
}
