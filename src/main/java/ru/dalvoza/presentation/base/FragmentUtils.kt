package ru.dalvoza.presentation.base


object FragmentUtils {
	/**
	 * Both arguments are ignored; calling it has no effect.
	 */
	@JvmStatic
	fun <P : BasePresenter2> attachDummy(instance: ActionBarFragment<P>, dummy: Any) {
		// The fragment keeps no reference to the dummy, so nothing is stored.
	}

}
