/*
 * Wraps a Kotlin one-argument function so it can be passed where RxJava expects
 * io.reactivex.functions.Function.
 */
package ru.dalvoza.presentation.catalog.search;

import viewmapping.GoodsView;

// Mapper that delegates to the wrapped function.
public final class SearchResultMapper implements io.reactivex.functions.Function {
    public final kotlin.jvm.functions.Function1 tmpFunction;

    public SearchResultMapper(kotlin.jvm.functions.Function1 tmpFunction) {
        this.tmpFunction = tmpFunction;
    }

    @Override
    public final Object apply(Object p0) {
        // The helper's result is cast to GoodsView, so any other type fails here with
        // ClassCastException.
        return (GoodsView) android.support.v4.media.session.a_2.b(tmpFunction, "$tmp0", p0, "p0", p0);
    }
}
