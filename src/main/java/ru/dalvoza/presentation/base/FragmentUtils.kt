package ru.dalvoza.presentation.base

import com.google.android.play.core.assetpacks.i0_2

object FragmentUtils {
	/**
	 * Both arguments are ignored; calling it has no effect.
	 */
	@JvmStatic
	fun <P : BasePresenter2> attachDummy(instance: ActionBarFragment<P>, dummy: i0_2) {
		// The fragment keeps no reference to the dummy, so nothing is stored.
	}

}
