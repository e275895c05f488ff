/*
 * Hosts the create-important-date screen in a Compose fragment. The view model is built lazily
 * from the injected component, using the parcelled date type argument. Its state drives
 * CreateImportantDateTypeScreen, and its labels pop the screen through the router. Create the
 * fragment through newInstance, since the view model needs the ARG_TYPE argument.
 */
package ru.dalvoza.syrinix.create.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.core.os.bundleOf
import com.arkivanov.decompose.extensions.compose.jetpack.subscribeAsState
import app.navigation.BackCommand2
import instancekeeper.instanceKeeper
import kotlinx.coroutines.flow.collectLatest
import ru.dalvoza.presentation.base.ComposeFragment
import ru.dalvoza.presentation.base.findRouter
import ru.dalvoza.syrinix.create.di.CreateImportantDateTypeInjector
import ru.dalvoza.syrinix.create.presentation.CreateImportantDateTypeViewModel
import syrinix.ImportantDateType

/**
 * Creates an important date of the type given to [newInstance]; closes when the date is saved.
 */
class CreateImportantDateTypeFragment : ComposeFragment() {

    /**
     * Built on first access, which happens in content(). requireArguments() and the !! throw if
     * the fragment was created without newInstance.
     */
    private val viewModel: CreateImportantDateTypeViewModel by lazy {
        CreateImportantDateTypeInjector.component.value.createState
            .create(requireArguments().getParcelable<ImportantDateTypeArgs>(ARG_TYPE)!!, instanceKeeper())
    }

    @Composable
    override fun content() {
        val state by viewModel.state.subscribeAsState()

        // Keyed on the view model, so label collection starts once and is cancelled when this
        // content leaves the composition.
        LaunchedEffect(viewModel) {
            // collectLatest cancels handling of a label when the next one arrives; both labels
            // lead to the same back command, so saving and closing both leave the screen.
            viewModel.labels.collectLatest { label ->
                when (label) {
                    CreateImportantDateTypeViewModel.Label.Created,
                    CreateImportantDateTypeViewModel.Label.CloseScreen -> findRouter().execute(BackCommand2)
                }
            }
        }

        // The close button in the screen goes back directly, without passing through the view
        // model.
        CreateImportantDateTypeScreen(onCloseClick = { findRouter().execute(BackCommand2) }, state = state)
    }

    companion object {
        private const val ARG_TYPE = "ARG_IMPORTANT_DATE_TYPE"

        fun newInstance(dateType: ImportantDateType) = CreateImportantDateTypeFragment().apply {
            arguments = bundleOf(ARG_TYPE to ImportantDateTypeArgs(dateType))
        }
    }
}
