package ru.dalvoza.analytics

import com.google.android.gms.tasks.OnSuccessListener

class FunctionSuccessListenerAdapter<T, R>(
    val function: (T) -> R,
) : T8.e_2<T>, T8.f_2<T, P8.e_2<R>>, OnSuccessListener<T> {

    override fun apply(item: T): P8.e_2<R> = function(item) as P8.e_2<R>

    override fun c(item: T) {
        function(item)
    }

    /**
     * onSuccess and c both run the function and ignore what it returns.
     */
    override fun onSuccess(result: T) {
        function(result)
    }
}
