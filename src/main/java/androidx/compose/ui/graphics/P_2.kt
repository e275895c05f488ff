/*
 * Bundles unrelated single-method callbacks into one class. Each callback casts b to the type it
 * needs, and a chooses the branch inside apply, c and invoke. k, e, f and test ignore a, and then
 * uses only its task. If b or an argument does not match a branch's cast, a ClassCastException is
 * thrown, so each instance needs the pair of values its caller expects.
 */
package androidx.compose.ui.graphics

import android.graphics.ColorSpace
import android.util.Log
import com.google.android.gms.tasks.Continuation
import com.google.android.gms.tasks.Task
import java.io.File
import ru.dalvoza.analytics.data.AnalyticsRepository
import ru.dalvoza.analytics.data.work.FutureCancelHandle
import ru.dalvoza.customer.presentation.profile.order.details.OrderDetailsFragment
import ru.dalvoza.domain.auth.Region
import ru.dalvoza.domain.order.reclamation.Reclamation
import ru.dalvoza.region.select.SelectRegionFragment

// Several callbacks merged into one class; a selects which one this instance runs.
class P_2(@JvmField val b: Any?, @JvmField val a: Int) : androidx.compose.ui.graphics.colorspace.i_2, g1.k_2.a_2<Any?>,
    q5.a_2.a_3, Continuation<Any?, Any?>, io.reactivex.SingleOnSubscribe<Any?>, io.reactivex.functions.Predicate<Any?, Any?>, Kd.d_2, io.reactivex.functions.Function<Any?> {
    override fun k(d: Double): Double {
        return (b as ColorSpace.Rgb).oetf.applyAsDouble(d)
    }

    override fun apply(obj: Any?): Any? {
        // Codes 0 to 6 pass b and obj to a_2.b and only cast the result for their caller; every
        // other code takes the fallback below.
        return when (a) {
            0 -> android.support.v4.media.session.a_2.b(b as kotlin.Function1<*, *>, "\$tmp0", obj, "p0", obj) as List<*>?
            1 -> android.support.v4.media.session.a_2.b(b as kotlin.Function1<*, *>, "\$tmp0", obj, "p0", obj) as io.reactivex.SingleSource<*>?
            2 -> android.support.v4.media.session.a_2.b(b as kotlin.Function1<*, *>, "\$tmp0", obj, "p0", obj) as List<*>?
            3 -> android.support.v4.media.session.a_2.b(b as kotlin.Function1<*, *>, "\$tmp0", obj, "p0", obj) as Reclamation?
            4 -> android.support.v4.media.session.a_2.b(b as kotlin.Function1<*, *>, "\$tmp0", obj, "p0", obj) as io.reactivex.CompletableSource?
            5 -> android.support.v4.media.session.a_2.b(b as kotlin.Function1<*, *>, "\$tmp0", obj, "p0", obj) as io.reactivex.CompletableSource?
            6 -> android.support.v4.media.session.a_2.b(b as kotlin.Function1<*, *>, "\$tmp0", obj, "p0", obj) as io.reactivex.SingleSource<*>?
            else -> {
                // A failed read of events is logged and then turned into an empty list, so the
                // caller gets no events instead of the error.
                b as AnalyticsRepository
                obj as Throwable
                b.logger.logMessage("Unable to get events from DB:")
                b.logger.logThrowable(obj)
                emptyList<Any>()
            }
        }
    }

    override fun c(i: Int): Boolean {
        return when (a) {
            // Code 9 is true only when i equals passedAdapter.d() minus one; for example, a d() of
            // 5 matches only i == 4.
            9 -> {
                b as OrderDetailsFragment
                i == b.passedAdapter.d() - 1
            }

            else -> {
                b as SelectRegionFragment
                // i must be a valid index into the adapter's list. The result is false only when
                // regions are suggested and the region at i is the selected one.
                val region = ((b.adapter.e as List<*>)[i] as Region)
                !b.regionsSuggested || b.regionDelegate.selectedRegionCode != region.identifier
            }
        }
    }

    override fun e(): Any? {
        return (b as p5.d_2).f()
    }

    override fun f(t: io.reactivex.SingleEmitter<Any?>) {
        b as kotlin.Function0<*>
        // get() blocks the subscribing thread until the future finishes, and any Throwable from
        // get or onSuccess goes to onError.
        val future = b.invoke() as v6.c_2<*>
        try {
            t.onSuccess(future.get())
        } catch (ex: Throwable) {
            t.onError(ex)
        }
        // The handle wrapping the future is attached only after the result or error was emitted.
        t.c(FutureCancelHandle(future))
    }

    override fun invoke(obj: Any?) {
        when (a) {
            3 -> {
                b as androidx.media3.exoplayer.k0_2
                obj as d1.y_2.c_2
                obj.I(b.i.d)
            }
            else -> Unit
        }
    }

    override fun test(obj: Any?): Boolean {
        return android.support.v4.media.session.a_2.b(b as kotlin.Function1<*, *>, "\$tmp0", obj, "p0", obj) as Boolean
    }

    override fun then(task: Task<Any?>): Any? {
        // A successful task deletes the report file, and a failed delete is only logged while the
        // result stays true.
        return if (task.isSuccessful) {
            val result: a7.A_2 = task.result as a7.A_2
            val logger: X6.f_2 = X6.f_2.a
            logger.b("Crashlytics report successfully enqueued to DataTransport: " + result.c())
            val reportFile: File = result.b()
            if (reportFile.delete()) {
                logger.b("Deleted report file: " + reportFile.path)
            } else {
                logger.d("Crashlytics could not delete report file: " + reportFile.path, null)
            }
            true
        } else {
            Log.w(
                "FirebaseCrashlytics",
                "Crashlytics report could not be enqueued to DataTransport",
                task.exception
            )
            false
        }
    }
}
