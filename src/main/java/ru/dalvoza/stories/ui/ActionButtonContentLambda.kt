/*
 * Holds the arguments of one ActionButtonContent call so that recomposition can call it again with
 * the same values, through a Composer-and-flags function.
 */
package ru.dalvoza.stories.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import kotlin.jvm.internal.Lambda
import ru.dalvoza.data.common.ChangedFlags

internal class ActionButtonContentLambda(
	private val changed: Int,
	private val defaultBits: Int,
	private val modifier: Modifier,
	private val buttonName: String,
	private val onClick: () -> Unit,
	private val isVisible: Boolean
) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
	override fun invoke(composer: Composer, flags: Int) {
		// The incoming flags are ignored. The stored changed bits are ORed with 1 and passed
		// through ChangedFlags.updateChangedFlags.
		ActionButtonContent(
			ChangedFlags.updateChangedFlags(this.changed or 1),
			this.defaultBits,
			composer,
			this.modifier,
			this.buttonName,
			this.onClick,
			this.isVisible,
		)
	}
}
