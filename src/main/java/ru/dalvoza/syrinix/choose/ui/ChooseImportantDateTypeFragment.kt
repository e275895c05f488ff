/*
 * Hosts a Compose screen for picking an important date type and turns the view model's events into
 * navigation. The view model is built on first use from the injector's factory, using the bundle
 * arguments and the fragment's instance keeper. The screen renders the subscribed state, while a
 * launched effect collects labels to go back or forward to the creation screen.
 */
package ru.dalvoza.syrinix.choose.ui

import app.navigation.ForwardCommand
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.fragment.app.Fragment
import com.arkivanov.decompose.extensions.compose.jetpack.subscribeAsState
import instancekeeper.instanceKeeper
import ru.dalvoza.syrinix.choose.ui.ChooseImportantDateTypeArgs as Args
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty
import kotlinx.coroutines.flow.collectLatest
import app.navigation.BackCommand2
import app.navigation.toRoute
import ru.dalvoza.syrinix.choose.di.ChooseImportantDateTypeInjector
import ru.dalvoza.syrinix.choose.presentation.ChooseImportantDateTypeViewModel
import ru.dalvoza.syrinix.create.ui.CreateImportantDateTypeFragment
import ru.dalvoza.presentation.base.ComposeFragment
import ru.dalvoza.presentation.base.findRouter

internal class ChooseImportantDateTypeFragment : ComposeFragment() {

    /**
     * The delegate runs its getValue on every access, so each read looks up the bundle again.
     */
    private val args: Args by ArgsProperty(this)

    /**
     * Built lazily, so the factory and args are touched only when content first reads it.
     */
    private val viewModel: ChooseImportantDateTypeViewModel by lazy {
        ChooseImportantDateTypeInjector.component.viewModelFactory()
            .create(args, instanceKeeper())
    }

    @Composable
    override fun content() {
        val state by viewModel.states.subscribeAsState()

        // Keyed on the view model, so collection restarts only if that instance changes;
        // collectLatest cancels handling of an unfinished event when a newer one arrives.
        LaunchedEffect(viewModel) {
            viewModel.labels.collectLatest { event ->
                when (event) {
                    // A retry event navigates back rather than reloading.
                    ChooseImportantDateTypeViewModel.Event.RetryClicked ->
                        findRouter().execute(BackCommand2)
                    is ChooseImportantDateTypeViewModel.Event.DateTypeSelected ->
                        findRouter().execute(ForwardCommand(
                            CreateImportantDateTypeFragment.newInstance(event.importantDateType).toRoute(),
                            false
                        ))
                }
            }
        }

        ChooseImportantDateTypeScreen(
            viewModel::onDismiss,
            state
        )
    }

    // Reads the screen arguments from the fragment's bundle.
    private class ArgsProperty(private val fragment: Fragment) : ReadOnlyProperty<Any?, Args> {
        override fun getValue(thisRef: Any?, property: KProperty<*>): Args {
            val value = fragment.arguments?.get("ARG_DATE_TYPES")
            if (value != null && value !is Args) {
                throw ClassCastException("Property ARG_DATE_TYPES has different class type")
            }
            // A missing key also fails here, because Args is a non-null type.
            return value as Args
        }
    }

    companion object
}
