package ru.dalvoza.data.catalog

import event.Signal
import io.reactivex.internal.operators.observable.v_2
import io.reactivex.subjects.PublishSubject

class CatalogCache {
    /**
     * LinkedHashSet keeps ids unique and in the order they were first added.
     */
    val productIds: LinkedHashSet<String> = LinkedHashSet()
    val changes: PublishSubject<Signal> = PublishSubject.create()
    val changesObservable = v_2(changes)
}
