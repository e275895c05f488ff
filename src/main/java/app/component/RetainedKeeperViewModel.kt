package app.component

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStore
import instancekeeper.RetainedInstanceKeeper

/**
 * Holds the store's instance keeper across configuration changes; what it keeps is destroyed when
 * the store is cleared.
 */
internal class RetainedKeeperViewModel : ViewModel() {
    val keeper = RetainedInstanceKeeper()

    override fun onCleared() {
        keeper.destroy()
    }
}

private const val KEY_RETAINED_KEEPER = "app.component.RetainedKeeperViewModel"

/** The store's instance keeper, created on first use. */
internal fun ViewModelStore.retainedInstanceKeeper(): RetainedInstanceKeeper {
    (get(KEY_RETAINED_KEEPER) as? RetainedKeeperViewModel)?.let { return it.keeper }
    val viewModel = RetainedKeeperViewModel()
    put(KEY_RETAINED_KEEPER, viewModel)
    return viewModel.keeper
}
