/*
 * Builds one AbilityDelegate on first access, wired with the application and core components, and
 * hands it out through both component and instance. Inside the apply block the memoized provider
 * must be assigned first, because the second assignment reads it.
 */
package ru.dalvoza.stories.di

import dagger.internal.DoubleCheck
import dagger.internal.InstanceFactory
import app.di.ApplicationComponent
import component.AbilityDelegate
import app.di4.AppComponent
import modules.AuthDataSource
import ru.dalvoza.address.autocomplete.domain.AutocompleteDependencies
import ru.dalvoza.data.common.ChangedFlags as AudioFileDataSource
import ru.dalvoza.stories.domain.StoriesStoreFactoryProvider
import ru.dalvoza.stories.presentation.ActionEvent
import ru.dalvoza.stories.presentation.ProductView

object StoriesInjector {

	// граф зависимостей экрана историй, собирается при первом обращении
	val component by lazy {
		val mainMenuComponent = ApplicationComponent.INSTANCE
		val coreComponent = AppComponent.ComponentHolder.INSTANCE

		val audioFileDataSource = AudioFileDataSource()
		val storyDataSource = AbilityDelegate().apply {

			authDataSourceProvider = AuthDataSource.create(
					audioFileDataSource,
					AbilityDelegate.ItemActionCallback(mainMenuComponent)
			).let { DoubleCheck.provider<com.arkivanov.mvikotlin.core.store.StoreFactory>(it) }

			actionEventFactory = AbilityDelegate.AbilityItem(coreComponent).let {
				val dependencies = AutocompleteDependencies(authDataSourceProvider, it)
				InstanceFactory.create(StoriesStoreFactoryProvider(dependencies))
			}.let { ProductView(it) }.let { InstanceFactory.create(ActionEvent(it)) }

		}
		storyDataSource
	}

	/** The built graph, as the stories screen reads it. */
	val instance get() = component
}
