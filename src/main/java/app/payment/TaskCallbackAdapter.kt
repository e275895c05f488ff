/*
 * Adapts one lambda to three callback interfaces; each forwards the value to callback, but only
 * apply returns the result, while the others drop it.
 */
package app.payment

import com.google.android.gms.tasks.OnSuccessListener

public class TaskCallbackAdapter(
    val kind: Int,
    val callback: (Any?) -> Any?
) : OnSuccessListener<Any?>, io.reactivex.functions.Function<Any?, Any?>, io.reactivex.functions.Consumer<Any?> {

    override fun apply(value: Any?): Any? {
        return callback(value)
    }

    override fun accept(value: Any?) {
        callback(value)
    }

    override fun onSuccess(value: Any?) {
        callback(value)
    }
}
