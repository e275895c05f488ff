package keeper

import androidx.fragment.app.Fragment
import com.arkivanov.essenty.instancekeeper.InstanceKeeper

/**
 * The instance keeper of a fragment, kept in its view model store.
 */
object InstanceKeeperProvider {
    fun of(fragment: Fragment): InstanceKeeper = instanceKeeper(fragment)
}
