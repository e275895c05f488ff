/*
 * Builds the catalog-groups store from the factory's dependencies and exposes it as
 * CatalogGroupsStore by delegating every Store member to that created instance. The store starts
 * Idle, and its bootstrapper emits the single Init action for the executor.
 */
package ru.dalvoza.presentation.catalog.groups.domain

import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store

class CatalogGroupsStoreFactoryCreateWrapper(
    cs: CatalogGroupsStoreFactory,
) : CatalogGroupsStore,
    Store<CatalogGroupsStore.Intent2, CatalogGroupsStore.State, CatalogGroupsStore.Label> by run<Store<CatalogGroupsStore.Intent2, CatalogGroupsStore.State, CatalogGroupsStore.Label>>({
        /**
         * The run block runs once, when the wrapper is constructed, so each wrapper owns one
         * store.
         */
        val feature = run {
            val state = CatalogGroupsStore.State.Idle
            val bootstrapper = SimpleBootstrapper<CatalogGroupsStoreFactory.Action>(
                CatalogGroupsStoreFactory.Action.Init,
            )
            // A bound constructor reference, so every executor the store creates is tied to this
            // factory instance cs.
            val executorFactory = cs::ExecutorImpl
            val reducer = CatalogGroupsStoreFactory.CatalogGroupsReducer
            cs.storeFactory
                .create(
                    name = "CatalogGroupsStore",
                    initialState = state,
                    bootstrapper = bootstrapper,
                    executorFactory = executorFactory,
                    reducer = reducer,
                )
        }
        feature
    })
