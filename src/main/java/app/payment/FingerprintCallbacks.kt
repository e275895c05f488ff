/*
 * Implements several callback and provider interfaces in one class that has no fields, so
 * instances share no state. It returns the analytics tracker held by NoOpProfileListener and
 * supplies an ExoMediaDrm for a scheme UUID. Its companion offers two static helpers: one sets a
 * view's visibility and returns a promotion fragment's binding, and one appends a number and a
 * suffix to a builder.
 */
package app.payment

import android.media.UnsupportedSchemeException
import android.view.View
import androidx.media3.exoplayer.drm.DummyExoMediaDrm
import androidx.media3.exoplayer.drm.ExoMediaDrm
import androidx.media3.exoplayer.drm.FrameworkMediaDrm
import androidx.media3.exoplayer.drm.UnsupportedDrmException
import app.tasks.CompletionAction
import app.util.Callback
import databinding.PromotionBinding
import kotlin.jvm.internal.Intrinsics
import ru.dalvoza.analytics.AnalyticsTracker
import ru.dalvoza.customer.presentation.profile.order.details.OrderDetailsPresenter
import ru.dalvoza.data.profile.NoOpProfileListener
import ru.dalvoza.di.PlatformComponent
import ru.dalvoza.domain.cart.CartProduct
import ru.dalvoza.presentation.promotion.details.PromotionFragment
import java.util.UUID

class FingerprintCallbacks() : CompletionAction, g1.k_2.a_2<m1.b_2>, ExoMediaDrm.Provider, PlatformComponent, Callback {

    // The arguments are not kept.
    constructor(eventTime: m1.b_2.a_2, flag: Boolean) : this()

    override fun analyticsTracker(): AnalyticsTracker {
        return NoOpProfileListener.analyticsTracker
    }

    // Falls back to a dummy DRM when the framework MediaDrm can't be created.
    override fun acquireExoMediaDrm(uuid: UUID): ExoMediaDrm {
        // The inner catches wrap UnsupportedSchemeException as reason 1 and any other Exception as
        // reason 2. The outer catch logs only the UUID, not that reason, and always returns a
        // DummyExoMediaDrm instead of throwing.
        try {
            try {
                return FrameworkMediaDrm(uuid)
            } catch (e: UnsupportedSchemeException) {
                throw UnsupportedDrmException(1, e)
            } catch (e: Exception) {
                throw UnsupportedDrmException(2, e)
            }
        } catch (e: UnsupportedDrmException) {
            g1.l_2.c("FrameworkMediaDrm", "Failed to instantiate a FrameworkMediaDrm for uuid: $uuid.")
            return DummyExoMediaDrm()
        }
    }

    override fun invoke(listener: m1.b_2) {
    }

    override fun run() {
        // Only reads the presenter's state set.
        val states: Set<CartProduct.State> = OrderDetailsPresenter.ACTIVE_STATES
    }

    companion object {

        @JvmStatic
        fun showAndGetBinding(view: View, expression: String, visibility: Int, fragment: PromotionFragment): PromotionBinding {
            // The expression text is used only in the NullPointerException message if view is
            // null.
            Intrinsics.checkNotNullExpressionValue(view, expression)
            view.visibility = visibility
            return fragment.binding
        }

        @JvmStatic
        fun appendAndBuild(builder: StringBuilder, value: Long, suffix: Char): String {
            builder.append(value)
            builder.append(suffix)
            return builder.toString()
        }
    }
}
