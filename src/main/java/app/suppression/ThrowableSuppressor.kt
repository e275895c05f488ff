/*
 * Attaches an exception as suppressed to another through reflection. The reflective method lookup
 * happens once, when SuppressedMethodHolder is first initialised. If the lookup finds nothing,
 * addSuppressed quietly does nothing.
 */
package app.suppression

import java.lang.reflect.Method

/**
 * Adds suppressed exceptions through reflection when [Throwable] provides `addSuppressed`.
 */
public open class ThrowableSuppressor {
    public open fun addSuppressed(cause: Throwable, exception: Throwable) {
        // Calls addSuppressed on cause with exception as its argument. Errors from the reflective
        // call, such as InvocationTargetException, are not caught and reach the caller.
        SuppressedMethodHolder.addSuppressedMethod?.invoke(cause, exception)
    }

    object SuppressedMethodHolder {
        @JvmField
        val addSuppressedMethod: Method? = Throwable::class.java.let { throwableClass ->
            throwableClass.methods.firstOrNull {
                // Only an overload that takes exactly one Throwable parameter matches.
                it.name == "addSuppressed" && it.parameterTypes.singleOrNull() == Throwable::class.java
            }
        }

        val getSuppressedMethod: Method? = Throwable::class.java.let { throwableClass ->
            throwableClass.methods.firstOrNull {
                it.name == "getSuppressed"
            }
        }
    }
}
