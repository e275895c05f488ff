package ru.dalvoza.phone.presentation

import com.arkivanov.decompose.value.Value
import com.arkivanov.decompose.value.operator.map
import com.arkivanov.essenty.instancekeeper.InstanceKeeper
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.receiveAsFlow
import mvi.asValue
import ru.dalvoza.phone.domain.ContactsSource
import ru.dalvoza.phone.domain.EditPhoneStore
import ru.dalvoza.phone.domain.EditPhoneStoreFactory
import ru.pridano.design.compose.designsystem.TextInputState
import storekeeper.getOrCreateStore

/**
 * The phone editor: the typed text filters the device's contacts, and a chosen contact's phone is
 * handed back through PhoneSubmitted. The store is kept in instanceKeeper across recreation.
 */
class EditPhoneViewModel internal constructor(
    storeFactory: EditPhoneStoreFactory.Factory,
    private val contactsSource: ContactsSource,
    instanceKeeper: InstanceKeeper,
    phone: String,
) {

    private val store: EditPhoneStore =
        instanceKeeper.getOrCreateStore(EditPhoneStore::class) { storeFactory.create(phone).create() }

    private val effects = Channel<Effect>(Channel.BUFFERED)

    val events: Flow<Effect> = effects.receiveAsFlow()

    val state: Value<EditPhoneState> = store.asValue().map { it.toScreenState() }

    fun onBackPressed() {
        effects.trySend(Effect.Dismiss)
    }

    /**
     * Called once READ_CONTACTS is granted; the contacts go to the store, which keeps them only
     * in Ready.
     */
    fun onContactsLoaded() {
        store.accept(EditPhoneStore.Intent.ContactsLoaded(contactsSource.loadContacts().toImmutableList()))
    }

    /**
     * Ready lists the contacts whose name or phone contains the typed text (all of them for an
     * empty text); a click hands back that contact's phone.
     */
    private fun EditPhoneStore.State.toScreenState(): EditPhoneState = when (this) {
        is EditPhoneStore.State.Loading -> EditPhoneState.LoadingState2
        is EditPhoneStore.State.Error -> EditPhoneState.ErrorState(error) {
            store.accept(EditPhoneStore.Intent.Retry)
        }
        is EditPhoneStore.State.Ready -> EditPhoneState.ReadyState(
            searchState = TextInputState(phoneOrName) {
                store.accept(EditPhoneStore.Intent.ChangePhoneOrName(it))
            },
            contacts = contacts.filter { contact ->
                contact.phone.contains(phoneOrName) || contact.name.orEmpty().contains(phoneOrName, ignoreCase = true)
            }.toImmutableList(),
            onContactClick = { contact -> effects.trySend(Effect.PhoneSubmitted(contact.phone)) },
        )
    }

    sealed interface Effect {
        object Dismiss : Effect
        data class PhoneSubmitted(val phone: String) : Effect
    }

    class Factory internal constructor(
        private val storeFactory: EditPhoneStoreFactory.Factory,
        private val contactsSource: ContactsSource,
    ) {
        fun create(instanceKeeper: InstanceKeeper, phone: String): EditPhoneViewModel =
            EditPhoneViewModel(storeFactory, contactsSource, instanceKeeper, phone)
    }
}
