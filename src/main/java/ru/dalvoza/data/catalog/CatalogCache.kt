/*
 * Keeps product ids in insertion order, alongside a signal subject whose hide() view can be
 * subscribed to but not emitted into.
 */
package ru.dalvoza.data.catalog

import event.Signal
import io.reactivex.subjects.PublishSubject

class CatalogCache {
    val productIds: LinkedHashSet<String> = LinkedHashSet()
    val changes: PublishSubject<Signal> = PublishSubject.create()
    val changesObservable = changes.hide()
}
