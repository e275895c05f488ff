/*
 * Builds the edit-person store by handing every Store member to one instance made by the factory's
 * store factory, which starts in Loading with no previous state and sends the Init action once on
 * bootstrap.
 */
package ru.dalvoza.person.domain

import com.arkivanov.mvikotlin.core.store.SimpleBootstrapper
import com.arkivanov.mvikotlin.core.store.Store
import ru.dalvoza.person.domain.EditPersonStore.EditPersonLabel
import ru.dalvoza.person.domain.EditPersonStore.EditPersonState
import ru.dalvoza.person.domain.EditPersonStore.Intent2 as Intent

internal class EditPersonStoreFeature(factory: EditPersonStoreFactory) : EditPersonStore, Store<Intent, EditPersonState, EditPersonLabel> by factory.storeFactory.create(
    "EditPersonStore",
    initialState = EditPersonState.Loading(null),
    bootstrapper = SimpleBootstrapper(EditPersonStoreFactory.Action.Init),
    executorFactory = ExecutorImplFactory(factory),
    reducer = EditPersonStoreFactory.Reducer
)
