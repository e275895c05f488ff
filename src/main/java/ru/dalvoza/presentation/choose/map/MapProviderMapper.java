/*
 * Bridges a Kotlin function into RxJava's Function, where each result is a MapKit Map.
 */
package ru.dalvoza.presentation.choose.map;

import com.yandex.mapkit.map.Map;

// Mapper that delegates to the wrapped function.
public final class MapProviderMapper implements io.reactivex.functions.Function {
    public final kotlin.jvm.functions.Function1 tmpFunction;

    public MapProviderMapper(kotlin.jvm.functions.Function1 tmpFunction) {
        this.tmpFunction = tmpFunction;
    }

    @Override
    public final Object apply(Object p0) {
        // The cast to com.yandex.mapkit.map.Map rejects other result types with
        // ClassCastException, while null passes through.
        return (Map) android.support.v4.media.session.a_2.b(tmpFunction, "$tmp0", p0, "p0", p0);
    }
}
