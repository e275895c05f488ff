/*
 * Bridges a Kotlin one-argument function to RxJava's Function so an Rx chain can produce
 * FullAddressInfo.
 */
package ru.dalvoza.presentation.choose.map;

import ru.dalvoza.domain.order.FullAddressInfo;

// Mapper that delegates to the wrapped function.
public final class MapOrderMapper implements io.reactivex.functions.Function {
    public final kotlin.jvm.functions.Function1 tmpFunction;

    public MapOrderMapper(kotlin.jvm.functions.Function1 tmpFunction) {
        this.tmpFunction = tmpFunction;
    }

    @Override
    public final Object apply(Object p0) {
        // The wrapped function and the argument go to a helper with their name strings; the result
        // must be a FullAddressInfo or the cast throws.
        return (FullAddressInfo) android.support.v4.media.session.a_2.b(tmpFunction, "$tmp0", p0, "p0", p0);
    }
}
