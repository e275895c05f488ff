/*
 * Header item drawn first in ReadyState's lazy list: a title text in the bold title3 style of the
 * current LocalNewTypography, followed by a 16 dp vertical gap before the company buttons.
 */
package ru.dalvoza.feature.company.switcher.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import ru.dalvoza.presentation.ui.LocalNewTypography as localNewTypography
import ru.pridano.design.compose.VSpacer

internal val CompanySwitcherScreenHeader: @Composable LazyItemScope.() -> Unit = {
    Text(
        text = stringResource(2131951902),
        style = localNewTypography.current.title3Bold
    )
    VSpacer(16.dp)
}
