package ru.dalvoza.domain.common

import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

/**
 * Application-wide events (e.g. the signed-in customer changed), delivered to every current
 * observer.
 */
class AppEventBus {
    private val events = PublishSubject.create<Any>().toSerialized()

    fun post(event: Any) {
        events.onNext(event)
    }

    fun observe(): Observable<Any> = events.hide()

    inline fun <reified T : Any> observe(type: Class<T> = T::class.java): Observable<T> = observe().ofType(type)

    companion object {
        /**
         * The application's bus.
         */
        val instance: AppEventBus by lazy { AppEventBus() }
    }
}
