/*
 * Adds to OverridablePreference an observable stream that replays the latest loaded value to new
 * subscribers and emits again after each store.
 */
package ru.dalvoza.data.storage

import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject

open class NonNullablePropertyDelegate<T>(
    keyValueStorage: KeyValueStorage,
    key: String,
    getter: (String) -> T,
    setter: (String, T) -> Unit) : OverridablePreference<T>(keyValueStorage, key, getter, setter) {

    /**
     * The subject is seeded with load() at construction; a null load leaves it empty until the
     * first store.
     */
    private val subject: BehaviorSubject<T> = BehaviorSubject.create<T>().also { s -> load()?.let(s::onNext) }
    val changes: Observable<T> by lazy { subject.hide() }

    override fun store(value: T) {
        super.store(value)
        load()?.let(subject::onNext)
    }
}
