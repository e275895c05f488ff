/*
 * Gathers the providers that EmployeeProfileFactory resolves to build a
 * NavigationGroupViewModelImpl. The profile use case arrives as a raw Provider, while the
 * schedulers and common data source come from ReferralComponent provider types cast to Provider.
 */
package ru.dalvoza.presentation;

import javax.inject.Provider;
import ru.dalvoza.core.rx.RxSchedulers;
import ru.dalvoza.di.ReferralComponent;
import ru.dalvoza.domain.common.CommonDataSource;
import ru.dalvoza.domain.usecase.ProfileUseCase;

public final class EmployeeProfileDeps {
    public final Provider<CommonDataSource> commonUseCaseProvider;
    public final Provider<ProfileUseCase> profileUseCaseProvider;
    public final Provider<RxSchedulers> rxProvider;

    public EmployeeProfileDeps(Provider dependencyResolver, ReferralComponent.RxSchedulersProvider rxSchedulersProvider, ReferralComponent.CommonDataSourceProvider commonDataSourceProvider) {
        this.profileUseCaseProvider = dependencyResolver;
        // Both casts require the ReferralComponent provider objects to implement Provider,
        // otherwise construction throws ClassCastException.
        this.rxProvider = (Provider) rxSchedulersProvider;
        this.commonUseCaseProvider = (Provider) commonDataSourceProvider;
    }
}
