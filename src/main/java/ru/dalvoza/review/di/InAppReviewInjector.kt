/*
 * Builds the review ReviewComponent once, on first use, and wires its providers in a chain. A
 * fresh ChangedFlags and the context provider go into a cached StoreFactory provider. That
 * provider and the context provider form AutocompleteDependencies, which feed the interactor
 * factory, then the presenter dependencies, and finally viewModelFactory. Everything runs inside
 * apply, so contextProvider and authProvider must be assigned before the later steps read them.
 */
package ru.dalvoza.review.di

import app.di.ApplicationComponent
import store.ProvideStoreFactoryFactory as AuthDataSource
import app.core.CoreComponent
import dagger.internal.DoubleCheck as CachedProvider
import dagger.internal.InstanceFactory as InstanceProvider
import reviewcomponent.ReviewComponent
import ru.dalvoza.address.autocomplete.domain.AutocompleteDependencies
import ru.dalvoza.data.common.ChangedFlags
import ru.dalvoza.review.domain.ReviewInteractorFactory
import ru.dalvoza.review.presentation.ReviewPresenterDependencies
import ru.dalvoza.review.presentation.ReviewViewModelFactory as ReviewViewModelFactoryImpl

object InAppReviewInjector {

    /**
     * Kotlin's lazy runs this block only on the first read of component.value and is synchronized
     * by default, so concurrent first reads share one component.
     */
    val component = lazy {
        val applicationComponent = ApplicationComponent.INSTANCE
        // Fails early if the core component has not been initialized yet.
        CoreComponent.INSTANCE
        val changedFlags = ChangedFlags()
        ReviewComponent(
        ).apply {
            contextProvider =
                ReviewComponent.ContextProviderApplicationClass(applicationComponent)
            // DoubleCheck memoizes the created StoreFactory, so every consumer of authProvider
            // gets the same instance.
            authProvider = CachedProvider.provider<com.arkivanov.mvikotlin.core.store.StoreFactory>(
                AuthDataSource.create(
                    changedFlags,
                    contextProvider,
                )
            )
            val autocompleteDependencies = AutocompleteDependencies(
                authProvider,
                contextProvider,
            )
            val interactorFactory = InstanceProvider.create(ReviewInteractorFactory(autocompleteDependencies))
            val reviewPresenterDependencies =
                ReviewPresenterDependencies(interactorFactory)
            viewModelFactory = InstanceProvider.create(ReviewViewModelFactoryImpl(reviewPresenterDependencies))
        }
    }
}
