/*
 * A contract for subscribing to an Observable with a callback that receives each value.
 */
package ru.dalvoza.util

import io.reactivex.Observable

interface ViewVisibilityAwareSubscription {

    fun <T> subscribe(observable: Observable<T>, onValueChanged: (value: T) -> Unit)

}
