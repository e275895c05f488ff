/*
 * Shows name suggestions from a presenter-built model and reports the user's choice back to the
 * caller. The model is created on first access, using the injector's presenter and this fragment's
 * two string arguments, so the arguments must be set before content runs. The screen renders the
 * model's observed state, while a separate collector handles one-shot outputs. Dismissal navigates
 * back, and a selected person is first published under the shared result key.
 */
package ru.dalvoza.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.fragment.app.Fragment
import com.arkivanov.decompose.extensions.compose.jetpack.subscribeAsState
import instancekeeper.instanceKeeper
import kotlin.properties.ReadOnlyProperty
import kotlinx.coroutines.flow.collectLatest
import app.navigation.BackCommand2
import ru.dalvoza.PersonResult
import ru.dalvoza.core.fragment.result.FragmentResultWrapper
import ru.dalvoza.di.NameSuggestionsInjector
import ru.dalvoza.di.WishlistPresenterProvider
import ru.dalvoza.presentation.NameSuggestionsAction
import ru.dalvoza.presentation.base.ComposeFragment
import ru.dalvoza.presentation.base.findRouter

class NameSuggestionsFragment : ComposeFragment() {

    private val viewModel by lazy {
        // The injector's component must implement WishlistPresenterProvider, otherwise this cast
        // throws on first use of viewModel.
        val presenter = (NameSuggestionsInjector.component.value as WishlistPresenterProvider).getPresenter()
        presenter.create(instanceKeeper = instanceKeeper(), personName, type)
    }

    @Composable
    override fun content() {
        val state by viewModel.model.subscribeAsState()

        // Keyed on viewModel, so collection starts once and restarts only if the instance changes;
        // collectLatest cancels handling of an earlier output when a newer one arrives.
        LaunchedEffect(key1 = viewModel) {
            viewModel.outputs.collectLatest { output ->
                when (output) {
                    is NameSuggestionsAction.NameSuggestionsOutput.Dismissed -> findRouter().navigate(BackCommand2)
                    is NameSuggestionsAction.NameSuggestionsOutput.PersonSelected -> {
                        // The result is sent while this fragment is still current, and only then
                        // is the screen popped.
                        resultKey.sendResult(this@NameSuggestionsFragment, output.result)
                        findRouter().navigate(BackCommand2)
                    }
                }
            }
        }
        NameSuggestionsScreen(
            title = "",
            state = state,
            onCloseClick = viewModel::onBackPressed
        )
    }

    companion object {
        /**
         * Exposed as a static field so Java callers can listen on the same key.
         */
        @JvmField
        val resultKey = FragmentResultWrapper<PersonResult>("NAME_SUGGESTIONS_RESULT")
    }

    /**
     * Read from arguments on each access, and any non-String value throws; an absent key also
     * fails, at the non-null cast.
     */
    private val personName: String by ReadOnlyProperty<Fragment, String> { _, _ ->
        val value = arguments?.get("ARG_PERSON_NAME")
        if (value != null && value !is String) {
            throw ClassCastException("Property ARG_PERSON_NAME has different class type")
        }
        value as String
    }
    private val type: String by ReadOnlyProperty<Fragment, String> { _, _ ->
        val value = arguments?.get("ARG_PERSON_NAME_TYPE")
        if (value != null && value !is String) {
            throw ClassCastException("Property ARG_PERSON_NAME_TYPE has different class type")
        }
        value as String
    }
}
