/*
 * Lets one untyped lambda serve as an Rx Consumer, a Function yielding a List, a Predicate, or a
 * Play services OnSuccessListener.
 */
package ru.dalvoza.analytics.domain

import com.google.android.gms.tasks.OnSuccessListener
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.functions.Predicate

class TaskListAdapter(val function: (Any?) -> Any?) : Consumer<Any?>, Function<Any, List<*>?>, Predicate<Any>,
    OnSuccessListener<Any?> {

    override fun apply(p0: Any): List<*>? = function(p0) as List<*>?

    override fun accept(p0: Any?) {
        function(p0)
    }

    /**
     * As with accept, the task result goes to the lambda and its return value is dropped.
     */
    override fun onSuccess(p0: Any?) {
        function(p0)
    }

    override fun test(p0: Any): Boolean = function(p0) as Boolean
}
