/*
 * Adapts an edit-person store to EditPersonComponent. Each change call becomes a store intent, and
 * each store state is mapped to a ScreenState. Store labels are merged with a local flow to form
 * the view events. The injected factory builds the store for the given person type.
 */
package ru.dalvoza.person.presentation

import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.operator.map
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import com.arkivanov.mvikotlin.core.instancekeeper.getStore
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.merge
import mvi.asValue
import ru.dalvoza.person.domain.EditPersonStore
import ru.dalvoza.person.domain.EditPersonStoreFactory

internal class EditPersonViewModelImpl @AssistedInject constructor(
    private val storeFactory: EditPersonStoreFactory.Factory,
    private val resourceManager: EditPersonEnvironment,
    @Assisted instanceKeeper: InstanceKeeper,
    @Assisted private val personType: PersonType,
) : EditPersonComponent {

    /**
     * getStore keeps the store in the InstanceKeeper, so it is created once and survives
     * recreation of this object; later instances reuse the same store.
     */
    private val store = instanceKeeper.getStore {
        storeFactory.create(
            type = personType,
        ).create()
    }
    /**
     * With no replay, events emitted while nobody collects are lost; the one extra buffer slot
     * lets a single event wait for a slow collector without suspending the sender.
     */
    private val channel = MutableSharedFlow<EditPersonComponent.Intent2>(extraBufferCapacity = 1)

    /**
     * Only Suggestions labels from the store pass through; every other label maps to null and is
     * dropped, so PhoneSuggestions and NoSuggestions can reach the view only through channel.
     */
    override val labels: Flow<EditPersonComponent.Intent2> = merge(
        store.labels.mapNotNull { label ->
            when (label) {
                is EditPersonStore.Label.Suggestions ->
                    EditPersonComponent.Intent2.Suggestions(
                        text = label.text,
                        personNameType = label.personNameType,
                    )
                else -> null
            }
        },
        channel,
    )

    override fun changeSurname(surname: String) {
        store.accept(EditPersonStore.Intent.ChangeSurname(surname))
    }

    override fun changeName(name: String) {
        store.accept(EditPersonStore.Intent.ChangeName(name))
    }

    override fun changePatronymic(patronymic: String) {
        store.accept(EditPersonStore.Intent.ChangePatronymic(patronymic))
    }

    override fun changePhone(phone: String) {
        store.accept(EditPersonStore.Intent.ChangePhone(phone))
    }

    /**
     * Every new store state is converted again with resourceManager, so the view always gets a
     * freshly mapped state.
     */
    override val screenStates: Value<ScreenState> =
        store.asValue().map { state -> state.toScreenState(resourceManager) }

    /**
     * Dagger supplies the store factory and environment; callers pass instanceKeeper and
     * personType for each screen.
     */
    @AssistedFactory
    interface Factory {
        fun create(
            instanceKeeper: InstanceKeeper,
            personType: PersonType,
        ): EditPersonViewModelImpl
    }
}
