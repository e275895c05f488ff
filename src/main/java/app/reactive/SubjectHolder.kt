package app.reactive

import io.reactivex.subjects.PublishSubject

/**
 * Holds one subject; values pushed into it reach the subscribers of that moment.
 */
open class SubjectHolder<T> {
    val subject: PublishSubject<T> = PublishSubject.create()
}
