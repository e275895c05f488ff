/*
 * Renders CompanySwitcherScreen in its loading state with the default modifier.
 */
package ru.dalvoza.feature.company.switcher.ui

import androidx.compose.runtime.Composable
import ru.dalvoza.feature.company.switcher.presentation.Model

internal val CompanySwitcherScreenLoadingPreview: @Composable () -> Unit = {
    CompanySwitcherScreen(Model.Loading)
}
