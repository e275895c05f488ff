/*
 * Builds the person-editing object graph once and keeps it in component. The default lazy is
 * synchronized, so concurrent first reads still build the graph only once. The graph runs from a
 * ChangedFlags-backed store factory, through the interactor factory, to the presenter factory.
 * Both the store factory provider and the presenter factory provider are written into
 * PersonComponent before it is returned.
 */
package ru.dalvoza.person.di

import app.di.ApplicationComponent

import store.ProvideStoreFactoryFactory as ProvideChangedFlagsFactory

import component.PersonComponent

import app.di4.AppComponent

import ru.dalvoza.code_scanner.presentation.code.ComponentProvider
import ru.dalvoza.data.common.ChangedFlags
import ru.dalvoza.person.domain.PersonFactoryImpl
import ru.dalvoza.person.domain.PersonDependencies as PersonInteractorFactory
import persondi.PersonProviders
import ru.dalvoza.person.presentation.PersonPresenterFactory
import ru.dalvoza.person.presentation.PersonPresenterFactoryImpl

object EditPersonInjector {

  val component by lazy {
    val applicationComponent = ApplicationComponent.INSTANCE
    val appComponent = AppComponent.INSTANCE
    val changedFlags = ChangedFlags()
    val personComponent = PersonComponent()
    // DoubleCheck memoizes the store factory. The component and the interactor factory share this
    // one provider, so both get the same StoreFactory instance.
    val changedFlagsProvider = dagger.internal.DoubleCheck.provider<com.arkivanov.mvikotlin.core.store.StoreFactory>(
      ProvideChangedFlagsFactory.create(changedFlags, PersonComponent.ResourcesProvider(applicationComponent))
    )
    personComponent.changedFlagsProvider = changedFlagsProvider
    val interactorFactory = PersonInteractorFactory(
      changedFlagsProvider,
      PersonProviders.UserDataSourceProvider(appComponent),
      PersonProviders.CheckDataSourceProvider(appComponent)
    )
    // InstanceFactory wraps an instance that is already built, so every get returns that same
    // PersonFactoryImpl.
    val interactorFactoryProvider = dagger.internal.InstanceFactory.create(PersonFactoryImpl(interactorFactory))
    val presenterFactory = PersonPresenterFactory(
      interactorFactoryProvider,
      ComponentProvider(PersonComponent.RxSchedulersProvider(applicationComponent), 2)
    )
    // Callers read this field and changedFlagsProvider from the returned component, and both are
    // set before the lazy block finishes.
    personComponent.presenterFactoryProvider = dagger.internal.InstanceFactory.create(PersonPresenterFactoryImpl(presenterFactory))
    personComponent
  }
}
