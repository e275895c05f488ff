/*
 * Holds reusable Compose lambdas for the loyalty screen: two section headers for lazy list items
 * and a title. Each reads its text from string resources at composition.
 */
package ru.dalvoza.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import ru.dalvoza.presentation.ui.LocalNewColors as localNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography as localNewTypography

/**
 * Its receiver is LazyItemScope, so it fits only where a lazy list item scope is supplied.
 */
val loyaltySecondSectionLambda: @Composable LazyItemScope.() -> Unit = {
    SectionHeader(
        stringResource(R.string.loyalty_header_second_section)
    )
}

/**
 * Colour and style come from composition locals, so the title follows whichever theme values are
 * provided above it.
 */
val loyaltyTitleLambda: (@Composable () -> Unit) = {
    val title: String = stringResource(R.string.loyalty_bonuses_title)
    val titleStyle: TextStyle = localNewTypography.current.title3Medium
    Text(
        text = title,
        color = localNewColors.current.colorM,
        style = titleStyle
    )
}

val loyaltyFirstSectionLambda: @Composable LazyItemScope.() -> Unit = {
    SectionHeader(
        stringResource(R.string.loyalty_header_first_section)
    )
}
