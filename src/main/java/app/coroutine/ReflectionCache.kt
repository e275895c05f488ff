/*
 * Process-wide holder for one set of reflected getter, setter and invoker methods, unset until
 * assigned.
 */
package app.coroutine

import java.lang.reflect.Method

internal object ReflectionCache {
    class ReflectedMethods(val getter: Method?, val setter: Method?, val invoker: Method?)
    val EMPTY = ReflectedMethods(null, null, null)
    var cache: ReflectedMethods? = null
}
