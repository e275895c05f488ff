/*
 * Bottom sheet dialog whose whole view is a Compose tree: subclasses supply content(), which is
 * drawn inside QaTheme and the DialogContent wrapper.
 */
package ru.dalvoza.presentation.base

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import ru.dalvoza.R
import ru.dalvoza.presentation.ui.QaTheme

abstract class ComposeBottomSheetDialogFragment : BottomSheetDialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set in onCreate so the style is in place before the dialog is built.
        setStyle(STYLE_NO_TITLE, R.style.BottomSheetDialogTheme)
    }

    final override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return ComposeView(requireContext()).apply {
            // The composition is disposed when the view tree's lifecycle is destroyed, not when
            // the view is detached.
            setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
            setContent {
                QaTheme {
                    DialogContent(content = {
                        content()
                    })
                }
            }
        }
    }

    @Composable
    abstract fun content()
}
