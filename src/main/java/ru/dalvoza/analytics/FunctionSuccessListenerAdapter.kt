/*
 * Lets one function act as an RxJava Consumer, an RxJava Function and a Play services
 * OnSuccessListener; apply casts its result to CompletableSource, the other two discard it.
 */
package ru.dalvoza.analytics

import com.google.android.gms.tasks.OnSuccessListener

class FunctionSuccessListenerAdapter<T, R>(
    val function: (T) -> R,
) : io.reactivex.functions.Consumer<T>, io.reactivex.functions.Function<T, io.reactivex.CompletableSource>, OnSuccessListener<T> {

    override fun apply(item: T): io.reactivex.CompletableSource = function(item) as io.reactivex.CompletableSource

    override fun accept(item: T) {
        function(item)
    }

    override fun onSuccess(result: T) {
        function(result)
    }
}
