/*
 * Runs one action chosen by kind, with a target and a payload that each kind casts to its own
 * types. Kind 0 recomputes several fields of its target from the payload and then notifies g.
 * Kinds 1 and 2 update state from the payload, and any other kind forwards an Intent to a
 * fragment's deep navigation handler.
 */
package app.dispatch3

import android.content.Intent

import androidx.media3.exoplayer.source.m_2
import androidx.media3.exoplayer.source.n_2

import E1.D_2

import io.sentry.android.core.a_2
import io.sentry.cache.b_2
import io.sentry.cache.f_2
import io.sentry.transport.e_2

import ru.dalvoza.customer.presentation.main.StoreMainFragment
import ru.dalvoza.presentation.base.navigation.deep.DeepNavigationHandler

import app.dispatch3.t_2

class PayloadRunnable(
    kind: Int,
    target: Any,
    payload: Any?
) : Runnable {
    val kind: Int

    val target: Any
    val payload: Any?

    init {
        this.kind = kind
        this.target = target
        this.payload = payload
    }

    override fun run() {
        when (kind) {
            0 -> {
                val period = target as m_2
                val seekMap = payload as D_2
                // When s is set, the payload is ignored here and z is built from
                // -9223372036854775807L instead.
                period.z = if (period.s == null) seekMap else D_2.b_2(-9223372036854775807L)
                // This reads A before it is overwritten below. If seekMap.k() equals
                // -9223372036854775807L and A does not, z is wrapped with t_2.
                if (seekMap.k() == -9223372036854775807L && period.A != -9223372036854775807L) {
                    period.z = t_2(period, period.z)
                }
                period.A = period.z.k()
                // B is true only when G is false and seekMap.k() equals -9223372036854775807L,
                // which sets C to 7; in any other case C is 1.
                val unknownDuration = !period.G && seekMap.k() == -9223372036854775807L
                period.B = unknownDuration
                period.C = if (unknownDuration) 7 else 1
                (period.g as n_2).v(seekMap.d(), period.B, period.A)
                // This runs after v, so y sees the updated A, B and C.
                if (!period.w) {
                    period.y()
                }
            }
            1 -> {
                val integration = target as a_2
                val transport = payload as e_2
                integration.h = transport.i()
                integration.i.set(false)
            }
            2 -> {
                val cache = target as f_2
                val sdkVersion = payload as io.sentry.protocol.m_2?
                if (sdkVersion == null) {
                    b_2.a(cache.a, ".options-cache", "sdk-version.json")
                } else {
                    cache.i(sdkVersion, "sdk-version.json")
                }
            }
            else -> {
                val fragment = target as StoreMainFragment
                val intent = payload as Intent
                val handler: DeepNavigationHandler = fragment.deepNavigationHandler
                handler.handle(intent)
            }
        }
    }
}
