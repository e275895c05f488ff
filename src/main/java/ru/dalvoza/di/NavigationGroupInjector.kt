/*
 * Lazily builds a ReferralComponent whose referral and employee-profile factories draw on the
 * application and user components. Those component instances are read on the first access to
 * component.value, not when the object loads. Fields are assigned in dependency order: net feeds
 * api, and host feeds referralUrls. These, together with the user use case, form the referral
 * dependencies that the profile factory then builds on.
 */
package ru.dalvoza.di

import api.ApiServiceFactory
import app.di.ApplicationComponent
import ru.dalvoza.data.common.ChangedFlags
import ru.dalvoza.domain.profile.UserUseCaseFactory
import ru.dalvoza.domain.ReferralDependencies
import ru.dalvoza.domain.ReferralFactory
import ru.dalvoza.presentation.EmployeeProfileDeps
import ru.dalvoza.presentation.EmployeeProfileFactory
import ru.dalvoza.presentation.referral.GetWebHostFactory
import ru.dalvoza.presentation.referral.ReferralLinkFactoryFactory
import user.UserComponent

object NavigationGroupInjector {

    val component = lazy {
        val appComponent = ApplicationComponent.INSTANCE
        val userComponent = UserComponent.INSTANCE
        val common = ChangedFlags()
        ReferralComponent().apply {
            net = ReferralComponent.NetProvider(appComponent)
            // api is memoized by DoubleCheck, so the referral factory and everything else sharing
            // it see one instance.
            api = dagger.internal.DoubleCheck.provider(ApiServiceFactory.create(common, net))
            host = GetWebHostFactory.create(
                ReferralComponent.HostConfigProvider(appComponent),
                ReferralComponent.HostEnvironmentProvider(appComponent),
            )
            referralUrls = ReferralLinkFactoryFactory.create(host)
            val userUseCase = UserUseCaseFactory(ReferralComponent.UserDataSourceProvider(userComponent))
            val referralDeps = ReferralDependencies(
                api,
                referralUrls,
                host,
                net,
                userUseCase,
            )
            // Wraps the referral factory as a provider that always returns this same instance.
            val referralModule = dagger.internal.InstanceFactory.create(ReferralFactory(referralDeps))
            val profileDeps = EmployeeProfileDeps(
                referralModule,
                ReferralComponent.EmployeeProfileHelperProvider(appComponent),
                ReferralComponent.RxOptionalProvider(userComponent),
            )
            employeeProfileModule = dagger.internal.InstanceFactory.create(EmployeeProfileFactory(profileDeps))
        }
    }
}
