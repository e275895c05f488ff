/*
 * Resolves a short link asynchronously: getDeeplinkByShortlink runs on the io scheduler, and
 * results go to success and error handlers bound to the presenter.
 */
package ru.dalvoza.customer.presentation.main

import android.net.Uri
import app.callbacks.CallbackConsumer
import io.reactivex.internal.observers.ConsumerSingleObserver
import org.threeten.bp.ZonedDateTime
import ru.dalvoza.analytics.install.IndexedFunctionConsumer

// Получает диплинк по короткой ссылке через getDeeplinkByShortlink презентера.
internal class ShortLinkHandler(private val fragment: StoreMainFragment) : (Uri) -> Unit {
    override fun invoke(uri: Uri) {
        val p: StoreMainPresenter = fragment.getPresenter()
        // Captured before subscribing, so the success handler gets the moment the request started.
        val startTime: ZonedDateTime = ZonedDateTime.now()
        val url: String = uri.toString()
        val single = p.getDeeplinkByShortlink.invoke(url)
            .subscribeOn(p.rxSchedulers.io())
        val consumerSingleObserver = ConsumerSingleObserver<Any>(
            IndexedFunctionConsumer(0, MaybeHandleShortLinkOnSuccess(p, startTime)),
            CallbackConsumer(1, MaybeHandleShortLinkOnError(p))
        )
        single.subscribe(consumerSingleObserver)
        // The observer is itself a Disposable; registering it in p.disposables ties the request to
        // that container.
        p.addDisposable(p.disposables, consumerSingleObserver)
    }
}
