package reactive

import io.reactivex.functions.Function

/**
 * An RxJava Function over untyped values, for adapters that map whatever value they are given.
 */
interface Mapper : Function<Any, Any?>
