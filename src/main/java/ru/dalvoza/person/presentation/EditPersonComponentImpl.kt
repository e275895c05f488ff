package ru.dalvoza.person.presentation

import app.component.ComponentHost
import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.operator.map
import com.arkivanov.mvikotlin.extensions.coroutines.labels
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.receiveAsFlow
import mvi.asValue
import ru.dalvoza.person.domain.EditPersonStore
import ru.dalvoza.person.domain.EditPersonStoreFactory
import storekeeper.getOrCreateStore

/**
 * The person editor: the store is kept in the host's instance keeper, so it survives recreation;
 * suggestion and phone requests from the fields go out through channel next to the store's labels.
 */
class EditPersonComponentImpl(
    internal val storeFactory: EditPersonStoreFactory.Factory,
    internal val resourceManager: EditPersonEnvironment,
    componentContext: ComponentHost,
    internal val personType: PersonType,
) : EditPersonComponent, ComponentHost by componentContext {

    internal val store: EditPersonStore =
        componentContext.instanceKeeper.getOrCreateStore(EditPersonStore::class, StoreInitializer(this))

    /**
     * Buffered, so a click sent before the view collects is delivered once it does.
     */
    internal val channel = Channel<EditPersonComponent.Intent2>(Channel.BUFFERED)

    override val labels: Flow<EditPersonComponent.Intent2> =
        merge(SuggestionLabelFlow(store.labels), channel.receiveAsFlow())

    override val screenStates: Value<StateWithToolbarState<ScreenState>> =
        store.asValue().map(ScreenStateMapper(this))

    override fun changeSurname(text: String) {
        store.accept(EditPersonStore.Intent2.ChangeSurname(text))
    }

    override fun changeName(text: String) {
        store.accept(EditPersonStore.Intent2.ChangeName(text))
    }

    override fun changePatronymic(text: String) {
        store.accept(EditPersonStore.Intent2.ChangePatronymic(text))
    }

    override fun changePhone(text: String) {
        store.accept(EditPersonStore.Intent2.ChangePhone(text))
    }

    interface Factory {
        fun create(componentContext: ComponentHost, type: PersonType): EditPersonComponentImpl
    }
}
