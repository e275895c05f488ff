/*
 * Lets a Kotlin function stand in as an RxJava Function whose results are MapState values.
 */
package ru.dalvoza.presentation.choose.map;

import ru.dalvoza.presentation.choose.map.data.MapState;

// Mapper that delegates to the wrapped function.
public final class MapDataMapper implements io.reactivex.functions.Function {
    public final kotlin.jvm.functions.Function1 tmpFunction;

    public MapDataMapper(kotlin.jvm.functions.Function1 tmpFunction) {
        this.tmpFunction = tmpFunction;
    }

    @Override
    public final Object apply(Object p0) {
        // The cast turns an unexpected result type into a ClassCastException at this call rather
        // than further downstream.
        return (MapState) android.support.v4.media.session.a_2.b(tmpFunction, "$tmp0", p0, "p0", p0);
    }
}
