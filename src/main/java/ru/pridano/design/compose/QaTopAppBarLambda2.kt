/*
 * Supplies a fixed single-line title text using Material 3 Text.
 */
package ru.pridano.design.compose

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable

internal val QaTopAppBarLambda2: @Composable () -> Unit = {
    Text(
        text = "Title"
    )
}
