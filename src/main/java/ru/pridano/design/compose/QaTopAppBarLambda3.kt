/*
 * Shows a back button whose click handler is QaTopAppBarLambda3Action.
 */
package ru.pridano.design.compose

import androidx.compose.runtime.Composable

internal val QaTopAppBarLambda3: @Composable () -> Unit = {
    QaBackButton(onClick = QaTopAppBarLambda3Action)
}
