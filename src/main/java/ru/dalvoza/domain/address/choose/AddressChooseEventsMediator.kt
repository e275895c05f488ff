/*
 * Lets callers post address-choose events through postEvent into one shared PublishSubject, which
 * subscribers read through events.
 */
package ru.dalvoza.domain.address.choose

import app.address.AddressChooseEvent
import io.reactivex.Observable
import io.reactivex.subjects.PublishSubject

class AddressChooseEventsMediator {
    val eventSubject = PublishSubject.create<AddressChooseEvent>()

    /**
     * hide() stops subscribers from posting back into the subject, and late subscribers miss
     * events posted earlier.
     */
    val events: Lazy<Observable<AddressChooseEvent>> = lazy {
        eventSubject.hide()
    }

    fun postEvent(action: AddressChooseEvent) {
        eventSubject.onNext(action)
    }
}
