package reactive

import io.reactivex.functions.Consumer

/**
 * An RxJava Consumer of untyped values, null included, for adapters that forward whatever value
 * they are given.
 */
interface ValueConsumer : Consumer<Any?>
