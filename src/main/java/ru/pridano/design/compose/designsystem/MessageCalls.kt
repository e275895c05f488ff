package ru.pridano.design.compose.designsystem

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** [InfoMessage] for callers that name the message text. */
@Composable
fun infoMessage(
    text: String,
    modifier: Modifier = Modifier,
) = InfoMessage(message = text, modifier = modifier)

/** [ErrorMessage] for callers that name the message text. */
@Composable
fun errorMessage(
    text: String,
    modifier: Modifier = Modifier,
) = ErrorMessage(message = text, modifier = modifier)
