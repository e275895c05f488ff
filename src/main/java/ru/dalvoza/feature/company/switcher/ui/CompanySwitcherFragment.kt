/*
 * Shows a company switcher in a Compose bottom sheet: a lazily built component feeds its model to
 * CompanySwitcherScreen and emits outputs, and an Exit output closes the sheet.
 */
package ru.dalvoza.feature.company.switcher.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import com.arkivanov.decompose.extensions.compose.jetpack.subscribeAsState
import app.component.create
import kotlinx.coroutines.flow.collectLatest
import logging.Logger as Logger2
import app.navigation.BackCommand2 as BackCommand
import ru.dalvoza.feature.company.switcher.di.CompanySwitcherInjector
import ru.dalvoza.feature.company.switcher.presentation.CompanySwitcherComponent
import ru.dalvoza.presentation.base.ComposeBottomSheetDialogFragment
import ru.dalvoza.presentation.base.findRouter

class CompanySwitcherFragment : ComposeBottomSheetDialogFragment() {
    /**
     * Built on first access from content(), then the same instance is reused across
     * recompositions.
     */
    private val component: CompanySwitcherComponent by lazy {
        CompanySwitcherInjector.component.inject().create(this@CompanySwitcherFragment.create())
    }

    @Composable
    override fun content() {
        val model by component.model.subscribeAsState()

        // Keyed on component, so recomposition does not restart the collection; collectLatest
        // drops an unfinished handler when a newer output arrives.
        LaunchedEffect(component) {
            component.outputs.collectLatest {
                // A failure while handling an output is logged rather than thrown, so the
                // collection keeps running.
                runCatching {
                    when (it) {
                        // The sheet is shown as a dialog, on no back stack: the router's back step would pop the
                        // screen under it, so the sheet dismisses itself.
                        CompanySwitcherComponent.Output.Exit -> dismiss()
                    }
                }.onFailure { Logger2.d(it) }
            }
        }

        CompanySwitcherScreen(model)
    }
}
