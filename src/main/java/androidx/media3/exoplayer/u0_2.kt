/*
 * Runs one of several deferred tasks selected by the integer a, with b as its only argument. Cases
 * 2 and 3 call static helpers on b. The default case restores a store main fragment's saved state
 * and then its saved selection.
 */
package androidx.media3.exoplayer

import android.os.RemoteException
import android.util.Log
import com.appsflyer.internal.AFf1hSDK
import ru.dalvoza.customer.presentation.main.StoreMainFragment

class u0_2(@JvmField val b: Any?, @JvmField val a: Int) : Runnable {

    override fun run() {
        when (a) {
            0 -> {
                androidx.compose.foundation.text.NavigationHelper.requireNonNull(b)
                throw NullPointerException()
            }
            1 -> {
                b as androidx.room.l_2
                try {
                } catch (e: RemoteException) {
                    Log.w("ROOM", "Cannot register multi-instance invalidation callback", e)
                }
            }
            2 -> androidx.work.impl.background.systemalarm.c_2.c(b as androidx.work.impl.background.systemalarm.c_2)
            3 -> AFf1hSDK.a(b as AFf1hSDK)
            else -> {
                val fragment = b as StoreMainFragment
                // Restores the state first and the selection second; both values are read from the
                // fragment when the task runs, not when it is created.
                fragment.restoreState(fragment.savedState)
                fragment.restoreSelection(fragment.savedSelection)
            }
        }
    }
}
