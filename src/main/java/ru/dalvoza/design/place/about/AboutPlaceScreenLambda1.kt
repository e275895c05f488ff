/*
 * Holds one shared composable lambda that renders nothing when invoked.
 */
package ru.dalvoza.design.place.about

import androidx.compose.runtime.Composable

internal object AboutPlaceScreenLambda1 {
    val instance: @Composable () -> Unit = { }
}
