/*
 * Turns each hidden flag it is called with into a Hidden event on the emitter.
 */
package ru.dalvoza.presentation.base

import io.reactivex.Emitter

private class HiddenLifecycleObserver(
	private val emitter: Emitter<Hidden>,
) : (Boolean) -> Unit {
	override fun invoke(hidden: Boolean) {
		emitter.onNext(Hidden(hidden))
	}

}
