/*
 * Renders CompanySwitcherScreen in its ready state with two fixed companies, ids "1" and "2",
 * whose buttons use the no-op click handler, so tapping them has no effect.
 */
package ru.dalvoza.feature.company.switcher.ui

import androidx.compose.runtime.Composable
import ru.dalvoza.domain.auth.ShortCompany
import ru.dalvoza.feature.company.switcher.presentation.Model

internal val CompanySwitcherScreenReadyPreview: @Composable () -> Unit = {
    CompanySwitcherScreen(
        Model.Ready(
            listOf(
                ShortCompany("1", "Company 1"),
                ShortCompany("2", "Company 2")
            ),
            CompanySwitcherScreenOnCompanyClick
        )
    )
}
