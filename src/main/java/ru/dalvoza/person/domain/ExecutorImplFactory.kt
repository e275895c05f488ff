/*
 * Supplies the executor for the edit-person store. Calling this function object creates a new
 * ExecutorImpl bound to the given factory, and that executor shares the factory's data sources and
 * mode.
 */
package ru.dalvoza.person.domain

import com.arkivanov.mvikotlin.core.store.Executor
import ru.dalvoza.person.domain.EditPersonStore.EditPersonLabel
import ru.dalvoza.person.domain.EditPersonStore.EditPersonState
import ru.dalvoza.person.domain.EditPersonStore.Intent2 as Intent
import ru.dalvoza.person.domain.EditPersonStoreFactory.Action
import ru.dalvoza.person.domain.EditPersonStoreFactory.Message

internal class ExecutorImplFactory(
    private val factory: EditPersonStoreFactory
) : () -> Executor<Intent, Action, EditPersonState, Message, EditPersonLabel> {

    override operator fun invoke() = factory.ExecutorImpl()
}
