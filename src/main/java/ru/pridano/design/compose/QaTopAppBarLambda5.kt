/*
 * Shows a back button whose click handler is QaTopAppBarLambda5Action.
 */
package ru.pridano.design.compose

import androidx.compose.runtime.Composable

internal val QaTopAppBarLambda5: @Composable () -> Unit = {
    QaBackButton(onClick = QaTopAppBarLambda5Action)
}
