/*
 * Bundles single-method callbacks that each cast the one field a to the type they need and forward
 * their arguments to it.
 */
package androidx.compose.ui.graphics

import android.graphics.ColorSpace
import android.os.Bundle
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import ru.dalvoza.platform.gms.inappupdate.GoogleInAppUpdater

class Q_2(@JvmField val a: Any?) : androidx.compose.ui.graphics.colorspace.i_2, androidx.fragment.app.L_2, g1.k_2.a_2<Any?>,
    SwipeRefreshLayout.f_2, androidx.media3.exoplayer.V_2.a_2, io.reactivex.SingleOnSubscribe<Any?> {
    /**
     * Applies the color space's electro-optical transfer function, turning an encoded component
     * back into a linear value.
     */
    override fun k(d: Double): Double {
        return (a as ColorSpace.Rgb).eotf.applyAsDouble(d)
    }

    /**
     * The bundle and string arrive in the opposite order from how the function takes them.
     */
    override fun a(bundle: Bundle, str: String) {
        (a as kotlin.Function2<String, Bundle, *>).invoke(str, bundle)
    }

    override fun d() {
        val labeledFunction = a as w9.c_2<*>
        (labeledFunction as kotlin.Function0<*>).invoke()
    }

    override fun f(emitter: io.reactivex.SingleEmitter<Any?>) {
        GoogleInAppUpdater.checkUpdateInternal(a as GoogleInAppUpdater, emitter)
    }

    override fun invoke(obj: Any?) {
        a as d1.t_2
        obj as d1.y_2.c_2
        obj.Y(a)
    }
}
