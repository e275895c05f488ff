package keeper

import androidx.lifecycle.ViewModelStoreOwner
import com.arkivanov.essenty.instancekeeper.InstanceKeeper

/**
 * The instance keeper backed by the owner's view model store, so kept instances survive
 * configuration changes of a fragment or activity.
 */
fun instanceKeeper(owner: ViewModelStoreOwner): InstanceKeeper = InstanceKeeper(owner.viewModelStore)
