package instancekeeper

import androidx.lifecycle.ViewModelStoreOwner
import com.arkivanov.essenty.instancekeeper.InstanceKeeper as StoreInstanceKeeper

/**
 * This owner's instance keeper, kept in its ViewModelStore so it outlives configuration changes.
 */
fun ViewModelStoreOwner.instanceKeeper(): InstanceKeeper = StoreInstanceKeeper(viewModelStore)

val ViewModelStoreOwner.instanceKeeper: InstanceKeeper
    get() = instanceKeeper()
