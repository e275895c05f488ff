/*
 * Builds the select-payment-method component once, on the first read of `component.value`, and
 * fills its provider fields by hand. Data sources come from the app component, while dispatchers,
 * core dependencies, application info, profile source and feature toggles come from the
 * presentation component. Inside `apply`, each factory is built from provider fields or locals
 * assigned on earlier lines, so the sequence is a dependency order. The chain runs: order use
 * cases, location and permission resolution, and the softpos flow with the payment options filter;
 * all of these feed `PaymentScreenDependencies`. That feeds the screen factory, which ends in
 * `selectPaymentMethodFactoryProvider`. One `ChangedFlags` instance and a fixed customer user type
 * are shared by everything the component builds.
 */
package ru.dalvoza.order.payment.new_screen.di

import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import L8.DaggerProviderAdapter
import app.cart.AnalyticsTrackerFactory
import app.di4.AppComponent
import app.checkout.CheckoutUseCaseFactory as ClearCheckUseCaseFactory
import app.checkout.ClearCheckUseCaseFactory as NotifyCheckChangedUseCaseFactory
import store.ProvideStoreFactoryFactory as ChangedFlagsProviderFactory
import paymentdi.DaggerSelectPaymentMethodComponentImpl
import paymentdi.DaggerSelectPaymentMethodComponentImpl.AnalyticsProvider
import paymentdi.DaggerSelectPaymentMethodComponentImpl.ApplicationInfoProvider
import paymentdi.DaggerSelectPaymentMethodComponentImpl.AuthDataSourceProvider
import paymentdi.DaggerSelectPaymentMethodComponentImpl.CartDataSourceProvider
import paymentdi.DaggerSelectPaymentMethodComponentImpl.CheckDataSourceProvider
import paymentdi.DaggerSelectPaymentMethodComponentImpl.CommonDataSourceProvider
import paymentdi.DaggerSelectPaymentMethodComponentImpl.CoreDependencyProvider
import paymentdi.DaggerSelectPaymentMethodComponentImpl.DeliveryDataSourceProvider
import paymentdi.DaggerSelectPaymentMethodComponentImpl.DispatchersProvider
import paymentdi.DaggerSelectPaymentMethodComponentImpl.EmployeeProfileDataSourceProvider
import paymentdi.DaggerSelectPaymentMethodComponentImpl.FeatureTogglesProvider
import paymentdi.DaggerSelectPaymentMethodComponentImpl.LocationDataSourceProvider
import paymentdi.DaggerSelectPaymentMethodComponentImpl.LocationSettingsProvider
import paymentdi.DaggerSelectPaymentMethodComponentImpl.OrderDataSourceProvider
import paymentdi.DaggerSelectPaymentMethodComponentImpl.PaymentDataSourceProvider
import paymentdi.DaggerSelectPaymentMethodComponentImpl.PaymentMethodsDataSourceProvider
import paymentdi.DaggerSelectPaymentMethodComponentImpl.PermissionsDataSourceProvider
import paymentdi.DaggerSelectPaymentMethodComponentImpl.PreferencesDataSourceProvider
import paymentdi.DaggerSelectPaymentMethodComponentImpl.ProfileSourceProvider
import paymentdi.DaggerSelectPaymentMethodComponentImpl.ShopsDataSourceProvider
import paymentdi.DaggerSelectPaymentMethodComponentImpl.TaskDataSourceProvider
import presentationdi.PresentationComponent
import ru.dalvoza.OrderUserTypeConstants
import ru.dalvoza.data.common.ChangedFlags
import ru.dalvoza.data.profile.ProfileProvider
import ru.dalvoza.domain.auth.employee.seller.SellerProfileFactory
import ru.dalvoza.domain.cart.GetCartForProductsFactory
import ru.dalvoza.domain.order.CreateCustomerOrderFactory
import ru.dalvoza.domain.order.CreateOrderBasedOnUserTypeFactory
import ru.dalvoza.domain.order.CreateOrderFactory
import ru.dalvoza.domain.order.CreateScannedProductsOrderFactory
import ru.dalvoza.domain.order.CreateSellerOrderFactory
import ru.dalvoza.domain.order.assist.GetAssistantByEmployeeIdFactory as GetAssistantProfileFactory
import ru.dalvoza.domain.order.assist.GetOrEraseAssistantCodeFactory
import ru.dalvoza.domain.order.assist.SetAssistantCodeFactory
import ru.dalvoza.domain.order.employee.EmployeeDeliveryProvider as DeliveryInfoFactory
import ru.dalvoza.domain.order.employee.SoftposRegistrationRequiredProvider as EmployeeCommonFactory
import ru.dalvoza.domain.order.employee.EmployeeCommonDataProvider as EmployeeCommonSourceFactory
import ru.dalvoza.domain.order.employee.SoftposRegistrationRequiredFlow
import ru.dalvoza.domain.payment.PaymentOptionsFilterProvider
import ru.dalvoza.domain.permissions.PermissionCheckerFactory as PermissionsCheckerFactory
import ru.dalvoza.domain.permissions.PermissionsResolverFactory
import ru.dalvoza.domain.permissions.NeverAskResolverFactoryImpl as PermissionsSourceFactory
import ru.dalvoza.domain.profile.employee.MaybeRegisterTwoCanUserFactory
import ru.dalvoza.domain.shop.GetShopsByIdsUseCaseFactory
import ru.dalvoza.location.domain.LocationPermissionCheckerFactory
import ru.dalvoza.location.domain.ResolveLocationIssuesOnUiFactory
import ru.dalvoza.location.domain.UiAwareLocationErrorResolverFactory
import ru.dalvoza.order.payment.new_screen.domain.PaymentScreenDependencies
import ru.dalvoza.order.payment.new_screen.domain.PaymentScreenFactoryImpl
import ru.dalvoza.order.payment.new_screen.presentation.SelectPaymentMethodFactory
import ru.dalvoza.order.payment.new_screen.presentation.SelectPaymentMethodFactoryImpl
import issuing.IssuingOrderProvider as TaskDataSourceUseCase

object SelectPaymentMethodInjector {

    // The component's providers are wired by hand from the presentation and app components.
    @JvmField
    val component: Lazy<DaggerSelectPaymentMethodComponentImpl> = lazy {
        // Both holder singletons are read when the lazy block first runs, not when this object is
        // loaded.
        val presentationComponent = PresentationComponent.ComponentHolder.INSTANCE
        val appComponent = AppComponent.ComponentHolder.INSTANCE
        // The user type is fixed here and exposed through an instance provider, so every consumer
        // of `userTypeProvider` gets the customer constant.
        val userType = OrderUserTypeConstants.CUSTOMER
        // Created once per component and captured only by the store factory below, so all stores
        // from that factory share this one flags object.
        val changedFlags = ChangedFlags()

        DaggerSelectPaymentMethodComponentImpl().apply {
            dispatchersProvider = DispatchersProvider(presentationComponent)
            coreDependencyProvider = CoreDependencyProvider(presentationComponent)
            applicationInfoProvider = ApplicationInfoProvider(presentationComponent)
            pickupPointStateProvider =
                DoubleCheck.provider<com.arkivanov.mvikotlin.core.store.StoreFactory>(ChangedFlagsProviderFactory.create(changedFlags, applicationInfoProvider))
            userTypeProvider = InstanceFactory.create(userType)
            authDataSourceProvider = AuthDataSourceProvider(appComponent)
            orderDataSourceProvider = OrderDataSourceProvider(appComponent)
            cartDataSourceProvider = CartDataSourceProvider(appComponent)
            // This provider is reused by both the customer and the seller order factories, so both
            // paths go through the same order-creation use case.
            createOrderProvider = CreateOrderFactory(
                dispatchersProvider,
                applicationInfoProvider,
                authDataSourceProvider,
                orderDataSourceProvider,
                cartDataSourceProvider,
            )
            getOrEraseAssistantCodeProvider =
                GetOrEraseAssistantCodeFactory(orderDataSourceProvider, authDataSourceProvider)
            // Kept in a local so the same factory object is stored in the field and passed to the
            // customer order factory.
            val setAssistantCode = SetAssistantCodeFactory(orderDataSourceProvider)
            setAssistantCodeProvider = setAssistantCode
            createCustomerOrderProvider = CreateCustomerOrderFactory(
                dispatchersProvider,
                createOrderProvider,
                getOrEraseAssistantCodeProvider,
                setAssistantCode,
            )
            checkDataSourceProvider = CheckDataSourceProvider(appComponent)
            createScannedProductsOrderProvider =
                CreateScannedProductsOrderFactory(checkDataSourceProvider, orderDataSourceProvider)
            // The employee profile source is shared by the seller profile here and by the two-can
            // registration factory further down.
            employeeProfileDataSourceProvider = EmployeeProfileDataSourceProvider(appComponent)
            sellerProfileProvider = SellerProfileFactory(employeeProfileDataSourceProvider)
            // Held in a local because it is passed only once, through the cast inside the seller
            // order factory call.
            val clearCheck = ClearCheckUseCaseFactory(cartDataSourceProvider, checkDataSourceProvider)
            createSellerOrderProvider = CreateSellerOrderFactory(
                createOrderProvider,
                createScannedProductsOrderProvider,
                sellerProfileProvider,
                // The check factories are declared over Any; what they build is the use case.
                clearCheck as javax.inject.Provider<app.checkout.CheckoutUseCase>,
            )
            // The same object goes into the field, which `SelectPaymentMethodFactory` reads at the
            // end, and into the user-type order factory below.
            val notifyCheckChanged = NotifyCheckChangedUseCaseFactory(checkDataSourceProvider)
            notifyCheckChangedProvider = notifyCheckChanged
            // Receives both the customer and the seller order providers, so the user type is not
            // fixed at this point in the wiring.
            createOrderBasedOnUserTypeProvider = CreateOrderBasedOnUserTypeFactory(
                createCustomerOrderProvider,
                createSellerOrderProvider,
                notifyCheckChanged as javax.inject.Provider<app.checkout.ClearCheckUseCase>,
            )
            getCartForProductsProvider = GetCartForProductsFactory.create(cartDataSourceProvider)
            // The tracker wraps the app's analytics provider; its `analytics` provider is read
            // again when the checkout analytics lambda is built for the screen dependencies.
            analyticsTrackerProvider = AnalyticsTrackerFactory(AnalyticsProvider(appComponent))
            paymentDataSourceProvider = PaymentDataSourceProvider(appComponent)
            getShopsByIdsProvider = GetShopsByIdsUseCaseFactory(ShopsDataSourceProvider(appComponent))
            preferencesDataSourceProvider = PreferencesDataSourceProvider(appComponent)
            taskUseCaseProvider = TaskDataSourceUseCase(TaskDataSourceProvider(appComponent))
            assistantProfileProvider = GetAssistantProfileFactory(orderDataSourceProvider)
            locationDataSourceProvider = LocationDataSourceProvider(appComponent)
            // One permissions data source instance backs the location permission checker, the
            // general permission checker, the UI resolver and the permissions resolver below.
            val permissionsDataSource = PermissionsDataSourceProvider(appComponent)
            permissionsDataSourceProvider = permissionsDataSource
            locationPermissionCheckerProvider = LocationPermissionCheckerFactory(permissionsDataSource)
            permissionsCheckerProvider = PermissionsCheckerFactory.create(permissionsDataSourceProvider)
            val locationSettings = LocationSettingsProvider(appComponent)
            resolveLocationIssuesOnUiProvider =
                UiAwareLocationErrorResolverFactory.create(permissionsDataSourceProvider, locationSettings)
            // Permissions resolution is built from the permissions data source and then wrapped in
            // `DaggerProviderAdapter` before it goes into the location error resolver.
            val permissionsSource = PermissionsSourceFactory.createFactoryProvider(
                PermissionsResolverFactory.create(permissionsDataSourceProvider)
            )
            val permissionsSourceProvider = DaggerProviderAdapter(permissionsSource)
            // Combines location data, permissions data, both permission checkers, the UI resolver
            // and the adapted permissions source into the resolver the payment screen uses.
            locationErrorResolverProvider = ResolveLocationIssuesOnUiFactory.create(
                locationDataSourceProvider,
                permissionsDataSourceProvider,
                locationPermissionCheckerProvider,
                permissionsCheckerProvider,
                resolveLocationIssuesOnUiProvider,
                permissionsSourceProvider,
            )
            // The profile provider is built from the presentation component's profile source and
            // is passed both to the screen dependencies and to `SelectPaymentMethodFactory`.
            profileProvider = ProfileProvider(ProfileSourceProvider(presentationComponent), 2)
            // Kept in a local and in the field so the employee common factory gets the same
            // instance that the options filter and employee common source read later.
            val commonDataSource = CommonDataSourceProvider(appComponent)
            commonDataSourceProvider = commonDataSource
            employeeCommonProvider = EmployeeCommonFactory(commonDataSource)
            val employeeProfileDataSource = employeeProfileDataSourceProvider
            // The same employee profile data source is passed for both constructor parameters.
            maybeRegisterTwoCanUserProvider =
                MaybeRegisterTwoCanUserFactory(employeeProfileDataSource, employeeProfileDataSource)
            deliveryInfoProvider = DeliveryInfoFactory(DeliveryDataSourceProvider(appComponent))
            // Used only as an input to the softpos registration flow.
            val employeeCommonSource = EmployeeCommonSourceFactory(commonDataSourceProvider)
            val featureToggles = FeatureTogglesProvider(presentationComponent)
            // Built from the two-can registration, delivery info, employee common source, feature
            // toggles and dispatchers, then shared as a field and passed to the payment options
            // filter.
            val softposRegistrationRequiredFlow = SoftposRegistrationRequiredFlow.create(
                maybeRegisterTwoCanUserProvider,
                deliveryInfoProvider,
                employeeCommonSource,
                featureToggles,
                dispatchersProvider,
            )
            // The field is read again at the end by `SelectPaymentMethodFactory`, so the screen
            // and the options filter see the same flow provider.
            softposRegistrationRequiredFlowProvider = softposRegistrationRequiredFlow
            // Used only inside `PaymentScreenDependencies`; it combines employee common data,
            // application info, the softpos flow and common data on the given dispatchers.
            val paymentOptionsFilter = PaymentOptionsFilterProvider.create(
                employeeCommonProvider,
                applicationInfoProvider,
                softposRegistrationRequiredFlow,
                commonDataSourceProvider,
                dispatchersProvider,
            )
            val paymentMethodsDataSource = PaymentMethodsDataSourceProvider(appComponent)
            // The 20 arguments are positional, so reordering any of them changes which provider
            // lands in which constructor parameter.
            val paymentScreenDependencies = PaymentScreenDependencies(
                dispatchersProvider,
                coreDependencyProvider,
                pickupPointStateProvider,
                userTypeProvider,
                createOrderBasedOnUserTypeProvider,
                getCartForProductsProvider,
                // The checkout's analytics over the same tracker the cart's analytics use.
                dagger.internal.Provider { cartanalytics.CartAnalytics(analyticsTrackerProvider.analytics.get()) },
                paymentDataSourceProvider,
                getShopsByIdsProvider,
                preferencesDataSourceProvider,
                taskUseCaseProvider,
                getOrEraseAssistantCodeProvider,
                setAssistantCodeProvider,
                assistantProfileProvider,
                locationErrorResolverProvider,
                profileProvider,
                paymentOptionsFilter,
                applicationInfoProvider,
                cartDataSourceProvider,
                paymentMethodsDataSource,
            )
            // `PaymentScreenFactoryImpl` is constructed eagerly here, and `InstanceFactory`
            // returns that one instance on every `get()`.
            val paymentScreenFactory = InstanceFactory.create(PaymentScreenFactoryImpl(paymentScreenDependencies))
            // Brings together the screen factory with the profile, core dependency, check-changed
            // and softpos flow providers assigned earlier.
            val selectPaymentMethodFactory = SelectPaymentMethodFactory(
                paymentScreenFactory,
                profileProvider,
                coreDependencyProvider,
                notifyCheckChangedProvider,
                softposRegistrationRequiredFlowProvider,
            )
            // Assigned last because it needs the screen factory and every provider above; it
            // always hands out the single `SelectPaymentMethodFactoryImpl` built here.
            selectPaymentMethodFactoryProvider =
                InstanceFactory.create(SelectPaymentMethodFactoryImpl(selectPaymentMethodFactory))
        }
    }
}
