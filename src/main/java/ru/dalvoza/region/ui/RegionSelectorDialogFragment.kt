/*
 * Shows the region selector as a Compose bottom sheet. The region passed in the arguments seeds
 * the view model, whose screen state drives RegionSelectorScreen. Its outputs either close the
 * dialog or pass the chosen region to onRegionSelected and then dismiss.
 */
package ru.dalvoza.region.ui

import android.app.Dialog
import android.os.Bundle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.arkivanov.decompose.extensions.compose.jetpack.subscribeAsState
import com.google.android.material.bottomsheet.BottomSheetDialog
import app.component.create
import kotlinx.coroutines.flow.collectLatest
import ru.dalvoza.RegionSelectedResult
import ru.dalvoza.presentation.base.ComposeBottomSheetDialogFragment
import ru.dalvoza.presentation.design.dialog.DialogShowListener
import ru.dalvoza.region.di.RegionSelectorInjector
import ru.dalvoza.region.presentation.RegionSelectorViewModel
import ru.dalvoza.region.presentation.RegionSelectorViewModel.Output
import timber.log.Timber

class RegionSelectorDialogFragment : ComposeBottomSheetDialogFragment() {

    companion object

    private val selectedRegion: String by ArgumentDelegate(this)

    /**
     * Built on first access from content(), so the arguments must already hold the region by then;
     * later recompositions reuse this instance.
     */
    private val viewModel: RegionSelectorViewModel by lazy {
        RegionSelectorInjector.component.value
            .factory()
            .create(this@RegionSelectorDialogFragment.create(), selectedRegion)
    }

    var onRegionSelected: ((result: RegionSelectedResult) -> Unit)? = null

    @Composable
    override fun content() {
        val state = viewModel.screenStates.subscribeAsState()
        // Keyed on the view model, so recomposition does not restart collection; collectLatest
        // cancels handling of an output when a newer one arrives.
        LaunchedEffect(viewModel) {
            viewModel.outputs
                .collectLatest { output ->
                    // failures while handling an output are logged, not rethrown
                    runCatching {
                        when (output) {
                            is Output.Close -> dismiss()
                            is Output.RegionSelected -> {
                                // The callback runs before dismiss so the caller gets the result;
                                // if no callback is set, only the dismiss happens.
                                onRegionSelected?.invoke(RegionSelectedResult(regionCode = output.regionId))
                                dismiss()
                            }
                        }
                    }.onFailure { Timber.e(it) }
                }
        }

        RegionSelectorScreen(state = state.value)
    }

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState) as BottomSheetDialog
        dialog.setOnShowListener(DialogShowListener(dialog, 1))
        return dialog
    }
}
