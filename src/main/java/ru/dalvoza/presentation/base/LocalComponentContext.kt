/*
 * Holds the composition local through which ComposeFragment hands its component context to
 * content().
 */
package ru.dalvoza.presentation.base

import androidx.compose.runtime.staticCompositionLocalOf
import com.arkivanov.decompose.ComponentContext

object LocalComponentContext {

	@JvmField
	val componentContextLocal = staticCompositionLocalOf<ComponentContext> { null as ComponentContext }
}
