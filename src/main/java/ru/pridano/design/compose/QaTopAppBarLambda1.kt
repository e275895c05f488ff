/*
 * Defines an empty row-scoped slot that emits no content at all.
 */
package ru.pridano.design.compose

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal val QaTopAppBarLambda1: @Composable RowScope.() -> Unit = {}
