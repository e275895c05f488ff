/*
 * Builds the profile feature's DaggerProfileComponent by hand, filling its fields from the
 * application and app component singletons. Fields are set in dependency order, because later
 * factories read earlier fields: dispatchers and featureFlags come first, then repositories, use
 * cases and the logout flow. These feed the domain dependencies, which end in the presentation
 * factory, the last field assigned. Nothing runs until the lazy value is first requested.
 */
package ru.dalvoza.customer.presentation.newprofile.di

import app.di4.AppComponent
import app.di.ApplicationComponent
import flags.ChangedFlagsRepository
import navigation.ActionEvent
import navigation.NavigationModule
import profile.DaggerProfileComponent
import com.arkivanov.mvikotlin.core.store.StoreFactory
import ru.dalvoza.customer.presentation.newprofile.domain.NewProfileDomainDependencies
import ru.dalvoza.customer.presentation.newprofile.domain.NewProfileStoreFactoryProvider
import ru.dalvoza.customer.presentation.newprofile.presentation.NewProfilePresentationDependencies
import ru.dalvoza.customer.presentation.newprofile.presentation.NewProfilePresentationFactory
import ru.dalvoza.data.common.ChangedFlags
import ru.dalvoza.domain.auth.AuthUseCaseFactory
import ru.dalvoza.domain.auth.CustomerLogoutFactory
import ru.dalvoza.presentation.analytics.TabScreenAnalyticsNotifierFactory
import ru.dalvoza.presentation.referral.GetWebHostFactory

object NewProfileInjector {

    // Wires the profile feature graph on first access.
    val component = lazy {
        // Both holders are read when component.value is first requested, not when
        // NewProfileInjector loads.
        val applicationComponent = ApplicationComponent.ComponentHolder.INSTANCE
        val appComponent = AppComponent.ComponentHolder.INSTANCE
        // A fresh ChangedFlags belonging to this graph; only the store factory below receives it.
        val changedFlags = ChangedFlags()
        // Used only to build the ActionEvent for the tab analytics notifier.
        val navigationModule = NavigationModule()
        DaggerProfileComponent().apply {
            // Set first because getWebHost, customerLogout and both dependency objects read this
            // field.
            dispatchers = DaggerProfileComponent.DispatchersProvider(applicationComponent)
            getWebHost = GetWebHostFactory.create(
                dispatchers,
                DaggerProfileComponent.EnvironmentProvider(applicationComponent),
            )
            featureFlags = DaggerProfileComponent.FeatureFlagsProvider(applicationComponent)
            // DoubleCheck memoizes the provider, so every get() on it returns the same
            // StoreFactory; featureFlags must already be set.
            storeFactory = dagger.internal.DoubleCheck.provider<StoreFactory>(ChangedFlagsRepository.create(changedFlags, featureFlags))
            // Assigned before authUseCase and customerLogout, which both take it.
            authRepository = DaggerProfileComponent.AuthRepositoryProvider(appComponent)
            profileRepository = DaggerProfileComponent.ProfileRepositoryProvider(appComponent)
            userRepository = DaggerProfileComponent.UserRepositoryProvider(appComponent)
            analytics = DaggerProfileComponent.AnalyticsProvider(appComponent)
            tabScreenAnalyticsNotifier = TabScreenAnalyticsNotifierFactory(
                analytics,
                ActionEvent(navigationModule),
                DaggerProfileComponent.RxSchedulersProvider(applicationComponent),
            )
            // Must follow authRepository and featureFlags, which it receives as arguments.
            authUseCase = AuthUseCaseFactory.create(authRepository, featureFlags)
            // Kept local rather than stored on the component; it reaches the store only through
            // the domain dependencies.
            val customerLogout = CustomerLogoutFactory.create(
                dispatchers,
                DaggerProfileComponent.SessionRepositoryProvider(appComponent),
                authRepository,
                DaggerProfileComponent.CartRepositoryProvider(appComponent),
                DaggerProfileComponent.FavoritesRepositoryProvider(appComponent),
                DaggerProfileComponent.PushTokenRepositoryProvider(appComponent),
                DaggerProfileComponent.OrdersRepositoryProvider(appComponent),
                DaggerProfileComponent.AddressRepositoryProvider(appComponent),
                userRepository,
                analytics,
            )
            // InstanceFactory wraps the already built object, so each get() returns that one
            // instance.
            val storeFactoryProvider = dagger.internal.InstanceFactory.create(
                NewProfileStoreFactoryProvider(
                    NewProfileDomainDependencies(
                        dispatchers,
                        getWebHost,
                        storeFactory,
                        authRepository,
                        profileRepository,
                        userRepository,
                        tabScreenAnalyticsNotifier,
                        authUseCase,
                        customerLogout,
                    )
                )
            )
            // Assigned last, since it needs the store factory provider built from every field
            // above.
            presentationFactory = dagger.internal.InstanceFactory.create(
                NewProfilePresentationFactory(NewProfilePresentationDependencies(storeFactoryProvider, dispatchers))
            )
        }
    }
}
