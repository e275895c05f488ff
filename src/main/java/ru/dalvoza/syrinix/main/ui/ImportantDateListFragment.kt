/*
 * Hosts the important-date list screen in a compose fragment and turns the view model's labels
 * into navigation. The view model is built lazily from the injector component's factory with the
 * fragment's instance keeper. content() subscribes to the view model's state to draw the screen.
 * In an effect keyed on the view model, it collects labels: a selected date type opens the create
 * screen, Retry goes back, and ShowDateTypes opens the chooser with the types in its arguments.
 */
package ru.dalvoza.syrinix.main.ui

import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import com.arkivanov.decompose.extensions.compose.jetpack.subscribeAsState
import kotlinx.coroutines.flow.collectLatest
import app.navigation.BackCommand2
import app.navigation.toRoute
import app.navigation.ForwardCommand
import instancekeeper.instanceKeeper
import ru.dalvoza.syrinix.choose.ui.ChooseImportantDateTypeArgs
import ru.dalvoza.syrinix.choose.ui.ChooseImportantDateTypeFragment
import ru.dalvoza.syrinix.create.ui.CreateImportantDateTypeFragment
import ru.dalvoza.syrinix.main.di.ImportantDateListInjector
import ru.dalvoza.syrinix.main.presentation.ImportantDateListViewModel
import ru.dalvoza.syrinix.main.presentation.ImportantDateListViewModel.Intent as Intent2
import ru.dalvoza.presentation.base.ComposeFragment
import ru.dalvoza.presentation.base.findRouter

class ImportantDateListFragment :
    ComposeFragment() {

    /**
     * Built on first access, which is the first call to content(); the injector's component value
     * is read at that moment, so it must already be set up.
     */
    val viewModel: ImportantDateListViewModel by lazy {
        ImportantDateListInjector.component.value.run {
            viewModelFactory().create(
                this@ImportantDateListFragment.instanceKeeper()
            )
        }
    }
    @Composable
    override fun content() {
        // The screen recomposes whenever the view model's state value changes.
        val state by viewModel.state.subscribeAsState()

        // Keyed on viewModel, so collection starts once and restarts only for a new instance;
        // collectLatest cancels a handler still running when the next label arrives.
        LaunchedEffect(viewModel) {
            viewModel.labels.collectLatest { label ->
                when (label) {
                    is Intent2.SelectDateType -> {
                        // The create screen is built from the chosen date type and pushed as a
                        // forward route.
                        CreateImportantDateTypeFragment.newInstance(label.dateType)
                            .let {
                                findRouter().execute(
                                    ForwardCommand(it.toRoute(), finishIfExist = false)
                                )
                            }
                    }
                    is Intent2.Retry -> {
                        findRouter().execute(BackCommand2)
                    }
                    is Intent2.ShowDateTypes -> {
                        ChooseImportantDateTypeFragment().run {
                            // Any existing arguments bundle is reused so its entries are kept, and
                            // the types are added under "ARG_DATE_TYPES".
                            val args = arguments ?: Bundle()
                            args.putParcelable(
                                "ARG_DATE_TYPES",
                                ChooseImportantDateTypeArgs(importantDateTypes = label.importantDateTypes)
                            )
                            arguments = args
                            return@run this
                        }.let {
                            findRouter().execute(ForwardCommand(it.toRoute(), finishIfExist = false))
                        }
                    }
                    else -> Unit
                }
            }
        }

        // Back presses go to the view model's onBackPressed, and the screen draws from the latest
        // subscribed state.
        ImportantDateListScreen(viewModel::onBackPressed, state = state)
    }
}
