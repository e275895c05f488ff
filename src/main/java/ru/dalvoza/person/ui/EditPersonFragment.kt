/*
 * Hosts the person editing screen: it builds an EditPersonComponent for the requested person type
 * and renders its state with EditPersonScreen. The component's labels are turned into router
 * commands, either going back or opening the name suggestion or phone editor screens. Results from
 * those screens come back through listeners registered in onCreate and are written into the same
 * component. The routers are looked up in the feature registry, and the person type is read from
 * the fragment arguments.
 */
package ru.dalvoza.person.ui

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.fragment.app.Fragment
import com.arkivanov.decompose.extensions.compose.jetpack.subscribeAsState
import context.componentContext
import app.buildvars.FeatureRegistryHolder
import kotlinx.coroutines.flow.collectLatest
import app.navigation.BackCommand2 as BackCommand
import app.navigation.NavigateCommand2 as NavigateCommand
import app.navigation.toRoute
import ru.dalvoza.NameSuggestionsRouter
import ru.dalvoza.domain.profile.suggestions.PersonNameType
import ru.dalvoza.RecipientRouter
import ru.dalvoza.person.di.EditPersonInjector
import ru.dalvoza.person.presentation.EditPersonComponent
import ru.dalvoza.person.presentation.PersonType
import ru.dalvoza.presentation.base.ComposeFragment
import ru.dalvoza.presentation.base.findRouter
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class EditPersonFragment : ComposeFragment() {

    /**
     * The delegate caches nothing, so each read of personType calls PersonTypeArgument.getValue
     * and reads the arguments again.
     */
    private val personType by PersonTypeArgument(this)
    /**
     * An object delegate's getValue runs on every access, so each use of a router queries
     * FeatureRegistryHolder.registry again.
     */
    private val nameSuggestionsRouter by NameSuggestionsRouterProvider
    private val recipientRouter by RecipientRouterProvider

    /**
     * The component is built on first use, by content() or by a result callback, from this
     * fragment's component context and the current personType.
     */
    private val viewModel: EditPersonComponent by lazy {
        val component = EditPersonInjector.component.getEditPersonComponent()
        component.create(componentContext(this@EditPersonFragment), personType)
    }

    @Composable
    override fun content() {
        val stateFlow = viewModel.screenStates
        val screenState = stateFlow.subscribeAsState()

        // Keyed on viewModel, so collection starts once per component instance and restarts only
        // if that instance changes; collectLatest cancels a label's handler if a newer label
        // arrives first.
        LaunchedEffect(key1 = viewModel) {
            viewModel.labels.collectLatest { label ->
                when (label) {
                    is EditPersonComponent.Intent2.NoSuggestions -> {
                        // NoSuggestions only leaves this screen; it opens nothing.
                        findRouter().execute(BackCommand)
                    }
                    is EditPersonComponent.Intent2.Suggestions -> {
                        // The suggestion screen gets the current text and its name type, so the
                        // result can be routed back to the matching field.
                        val screen = nameSuggestionsRouter.createNameSuggestions(label.text, label.personNameType)
                        findRouter().execute(NavigateCommand(screen.toRoute(), finishIfExist = false))
                    }
                    is EditPersonComponent.Intent2.PhoneSuggestions -> {
                        val screen = recipientRouter.createPhoneEditor(label.phone)
                        findRouter().execute(NavigateCommand(screen.toRoute(), finishIfExist = false))
                    }
                }
            }
        }

        EditPersonScreen(
            state = screenState.value,
            personType = personType,
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Listeners are registered in onCreate, before any content is shown; the name type picks
        // the field, so a PATRONYMIC result changes only the patronymic.
        nameSuggestionsRouter.registerResultListener(this) { personName ->
            when (personName.type) {
                PersonNameType.SURNAME -> {
                    viewModel.changeSurname(personName.name)
                }
                PersonNameType.NAME -> {
                    viewModel.changeName(personName.name)
                }
                PersonNameType.PATRONYMIC -> {
                    viewModel.changePatronymic(personName.name)
                }
            }
        }

        // A phone editor result replaces the component's phone with the returned value.
        recipientRouter.observeEditResult(this) { resultPhone ->
            viewModel.changePhone(resultPhone.phone)
        }
    }

    private object NameSuggestionsRouterProvider : ReadOnlyProperty<Any?, NameSuggestionsRouter> {
        override fun getValue(thisRef: Any?, property: KProperty<*>) = FeatureRegistryHolder.registry.getFeature(NameSuggestionsRouter::class.java)
    }

    private object RecipientRouterProvider : ReadOnlyProperty<Any?, RecipientRouter> {
        override fun getValue(thisRef: Any?, property: KProperty<*>) = FeatureRegistryHolder.registry.getFeature(RecipientRouter::class.java)
    }

    // Reads the person type from the fragment arguments; fails if it is missing or of another type.
    private class PersonTypeArgument(private val fragment: Fragment) : ReadOnlyProperty<Any?, PersonType> {

        override fun getValue(thisRef: Any?, property: KProperty<*>): PersonType {
            val value = fragment.arguments?.get(PERSON_TYPE_KEY)
            // A value of the wrong type fails here with a message naming the key, while null goes
            // on to the cast below.
            if (value != null && value !is PersonType) {
                throw ClassCastException("Property $PERSON_TYPE_KEY has different class type")
            }
            return value as PersonType
        }

        companion object {

            private const val PERSON_TYPE_KEY = "edit_person_type"
        }
    }

    companion object
}
