package ru.dalvoza.presentation.catalog.groups.domain

import app.buildvars.BuildConfig
import com.arkivanov.mvikotlin.core.store.StoreFactory
import javax.inject.Provider
import ru.dalvoza.core.rx.RxSchedulers
import ru.dalvoza.domain.auth.AuthStateChecker
import ru.dalvoza.domain.auth.GetCompany
import ru.dalvoza.domain.auth.employee.seller.GetCurrentEmployee
import ru.dalvoza.domain.catalog.CatalogSourceUseCase

/**
 * What the catalog groups store is built from, in the order of CatalogGroupsStoreFactory's
 * parameters.
 */
class CatalogGroupsStoreDependencies(
    val storeFactoryProvider: Provider<StoreFactory>,
    val schedulersProvider: Provider<RxSchedulers>,
    val authStateCheckerProvider: Provider<AuthStateChecker>,
    val buildConfigProvider: Provider<BuildConfig>,
    val currentEmployeeProvider: Provider<GetCurrentEmployee>,
    val catalogSourceProvider: Provider<CatalogSourceUseCase>,
    val companyProvider: Provider<GetCompany>,
)
