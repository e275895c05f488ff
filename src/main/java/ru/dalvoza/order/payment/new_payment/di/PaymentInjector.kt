/*
 * Builds the payment feature's dependency graph by hand and caches it behind a lazy property. Two
 * existing singleton graphs supply the data sources and application-level services. Each step
 * stores its result on a `PaymentComponent` field, and later steps read those fields back, so the
 * order of assignments matters. Everything is gathered into one interactor factory and one
 * presenter factory, and `presenterFactory` is the field that depends on all of it.
 */
package ru.dalvoza.order.payment.new_payment.di

object PaymentInjector {

    // The payment dependency graph, built once on first access.
    val component by lazy {
        // Sources built from `applicationComponent` are application info, resolver, dispatchers,
        // server, registration and analytics. Sources built from `appComponent` are payment,
        // delivery, order, tracker, common and profile.
        val applicationComponent = app.di.ApplicationComponent.ComponentHolder.INSTANCE
        val appComponent = app.di4.AppComponent.ComponentHolder.INSTANCE
        // A fresh `ChangedFlags` is created for this graph, and only the store factory below
        // receives it.
        val changedFlags = ru.dalvoza.data.common.ChangedFlags()

        val component = paymentdi.PaymentComponent()
        component.applicationInfo = paymentdi.PaymentComponent.ApplicationInfoModule(applicationComponent)

        // `DoubleCheck.provider` memoizes the created `StoreFactory`, so every consumer of
        // `repositoryProvider` gets the same instance rather than a new one per request.
        val pickupFlow = store.ProvideStoreFactoryFactory.create(changedFlags, component.applicationInfo).let { temp -> dagger.internal.DoubleCheck.provider<com.arkivanov.mvikotlin.core.store.StoreFactory>(temp) }
        component.repositoryProvider = pickupFlow

        val employeePaymentDataSource = paymentdi.PaymentComponent.EmployeePaymentDataSource(appComponent)
        val customerPaymentDataSource = paymentdi.PaymentComponent.CustomerPaymentDataSource(appComponent)
        component.customerPaymentDataSource = customerPaymentDataSource
        // This reads `component.customerPaymentDataSource`, so the assignment just above must come
        // first. Both payment use-case factories then share that one customer source, while the
        // employee source exists only as a local.
        component.paymentMethodProvider = ru.dalvoza.domain.payment.PaymentUseCaseFactory(
            employeePaymentDataSource = employeePaymentDataSource,
            customerPaymentDataSource = component.customerPaymentDataSource,
            applicationInfo = component.applicationInfo,
        )
        component.customerPaymentUseCaseFactory = ru.dalvoza.domain.payment.CustomerPaymentUseCaseFactory(
            customerPaymentDataSource = component.customerPaymentDataSource,
            applicationInfo = component.applicationInfo,
        )

        component.resolverProvider = paymentdi.PaymentComponent.PaymentResolverModule(applicationComponent)

        val deliveryDataSource = paymentdi.PaymentComponent.DeliveryDataSource(appComponent)
        component.deliveryDataSource = deliveryDataSource
        component.getDelivery = delivery.DeliveryProvider(deliveryDataSource)
        val taskDataSource = paymentdi.PaymentComponent.OrderDataSource(appComponent)
        component.getIssuingOrder = issuing.IssuingOrderProvider(taskDataSource)
        val orderDataSource = paymentdi.PaymentComponent.OrderDataSource(appComponent)
        val getOrder = ru.dalvoza.domain.order.GetOrderByIdFactory(orderDataSource)
        // These locals read fields assigned a few lines earlier. Moving this block above those
        // assignments would read fields not yet set.
        val getDelivery = component.getDelivery
        val getIssuingOrder = component.getIssuingOrder
        val applicationInfo = component.applicationInfo

        val paymentDetailsProvider = ru.dalvoza.domain.payment.PaymentDetailsProvider(
            getDelivery,
            getIssuingOrder,
            getOrder,
            applicationInfo
        )
        component.paymentDetailsProvider = paymentDetailsProvider
        // The success check is built on the very `paymentDetailsProvider` instance stored on the
        // component, not on a second copy.
        component.isPaymentSuccessFactory = ru.dalvoza.domain.payment.IsPaymentSuccessFactory(paymentDetailsProvider)

        component.trackerProvider = paymentdi.PaymentComponent.TrackerSource(appComponent)
        component.dispatchersProvider = paymentdi.PaymentComponent.DispatchersModule(applicationComponent)
        val serverDataSource = paymentdi.PaymentComponent.ServerDataSource(applicationComponent)
        // The web host factory needs `dispatchersProvider`, assigned just above, together with the
        // server source.
        component.referralProvider = ru.dalvoza.presentation.referral.CreatePaymentResultDeeplinkFactory(
            ru.dalvoza.presentation.referral.GetWebHostFactory.create(
                component.dispatchersProvider,
                serverDataSource)
        )
        val commonDataSource = paymentdi.PaymentComponent.CommonDataSource(appComponent)
        component.commonDataSource = commonDataSource
        component.softposRegistrationRequiredProvider = ru.dalvoza.domain.order.employee.SoftposRegistrationRequiredProvider(commonDataSource)

        val profileDataSource = paymentdi.PaymentComponent.ProfileDataSource(appComponent)
        // The same `profileDataSource` object fills both constructor parameters.
        component.employeeProfileDataSource = ru.dalvoza.domain.profile.employee.MaybeRegisterTwoCanUserFactory(profileDataSource, profileDataSource)

        // This reuses the delivery source stored earlier alongside `getDelivery`, so both
        // providers read one instance.
        val deliverySource = component.deliveryDataSource
        component.employeeDeliveryProvider = ru.dalvoza.domain.order.employee.EmployeeDeliveryProvider(deliverySource)

        val employeeCommonDataSource = component.commonDataSource
        val employeeCommonDataProvider = ru.dalvoza.domain.order.employee.EmployeeCommonDataProvider(employeeCommonDataSource)

        val registrationDataSource = paymentdi.PaymentComponent.RegistrationDataSource(applicationComponent)
        // The resulting flow is kept only as a local. Its single consumer is the options filter
        // below.
        val softposRegistrationRequiredFlow =
            ru.dalvoza.domain.order.employee.SoftposRegistrationRequiredFlow.create(
                component.employeeProfileDataSource,
                component.employeeDeliveryProvider,
                employeeCommonDataProvider,
                registrationDataSource,
                component.dispatchersProvider
            )

        // This filter receives the softpos requirement twice: once as the provider stored on the
        // component and once as the flow built above.
        val bonusProvider = ru.dalvoza.domain.payment.PaymentOptionsFilterProvider.create(
            component.softposRegistrationRequiredProvider,
            component.applicationInfo,
            softposRegistrationRequiredFlow,
            component.commonDataSource,
            component.dispatchersProvider
        )

        // `InstanceFactory` wraps an already-built interactor factory, so every request returns
        // that same object. It is not stored on the component and is reachable only through the
        // presenter factory.
        val paymentFactory = dagger.internal.InstanceFactory.create(
            ru.dalvoza.order.payment.new_payment.domain.NewPaymentInteractorFactory(
                ru.dalvoza.order.payment.new_payment.domain.NewPaymentDomainDependencies(
                    component.repositoryProvider,
                    component.paymentMethodProvider,
                    component.customerPaymentUseCaseFactory,
                    component.resolverProvider,
                    component.isPaymentSuccessFactory,
                    component.paymentDetailsProvider,
                    component.trackerProvider,
                    component.applicationInfo,
                    component.referralProvider,
                    bonusProvider,
                )
            )
        )
        // Only the presenter factory is exposed here. The literal 1 is passed to
        // `ComponentFactory` exactly as written.
        component.presenterFactory = dagger.internal.InstanceFactory.create(
            ru.dalvoza.order.payment.new_payment.presentation.PaymentPresenterFactoryImpl(
                ru.dalvoza.order.payment.new_payment.presentation.PaymentPresenterFactory(
                    paymentFactory,
                    ru.dalvoza.analytics.data.work.ComponentFactory(
                        paymentdi.PaymentComponent.AnalyticsSource(applicationComponent),
                        1
                    ),
                    component.resolverProvider
                )
            )
        )

        // The lazy block returns this component, and every later read of `component` gets the same
        // object.
        component
    }
}
