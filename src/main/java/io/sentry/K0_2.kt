/*
 * A Callable whose behaviour is chosen by a: 0 delegates to U0_2.a_2.a(), and any other value
 * prepares an analytics upload for an AnalyticsUploadWorker. The upload path lazily creates the
 * shared AnalyticsComponent and hands the worker its session store. It then returns a Single that
 * emits only after the upload completable finishes.
 */
package io.sentry

import analytics.AnalyticsComponent
import analytics.AnalyticsModule
import analytics.di.SharedInstance
import common.CommonModule
import io.reactivex.Single
import io.reactivex.internal.operators.single.SingleDelayWithCompletable
import io.reactivex.internal.operators.single.SingleOnErrorReturn
import ru.dalvoza.analytics.DalvozaAnalytics
import ru.dalvoza.analytics.data.work.AnalyticsUploadWorker
import ru.dalvoza.domain.Empty
import viewmapping.SubscriptionMapper
import java.util.concurrent.Callable

class K0_2(@JvmField val b: Any?, @JvmField val a: Int) : Callable<Any?> {
    override fun call(): Any? {
        when (a) {
            0 -> return (b as U0_2.a_2).a()
            else -> {
                val worker = b as AnalyticsUploadWorker
                // The component is built only on first use, and later calls reuse
                // SharedInstance.INSTANCE.
                if (!SharedInstance.isInitialized()) {
                    val graph = DalvozaAnalytics.getDependencies()
                    SharedInstance.INSTANCE = AnalyticsComponent(
                        AnalyticsModule(), SubscriptionMapper(0), CommonModule(), graph
                    )
                }
                val component = SharedInstance.INSTANCE as AnalyticsComponent
                worker.dependencies = component.dependencies.getSessionStore()
                val completable = component.createUploadUseCase().perform(Empty)
                val success = Single.just(androidx.work.k_2.a_2.c_2())
                val singleDelayWithCompletable = SingleDelayWithCompletable(success, completable)
                val fallback = androidx.media3.exoplayer.y_2(worker, 13)
                // SingleDelayWithCompletable emits the prepared value only once the upload
                // completes, and an upload error is replaced through the y_2 fallback instead of
                // failing the Single.
                return SingleOnErrorReturn(singleDelayWithCompletable, fallback, null)
            }
        }
    }
}
