package ru.dalvoza.presentation.catalog.search;

import viewmapping.GoodsView;

// Mapper that delegates to the wrapped function.
public final class SearchResultMapper implements T8.f_2 {
    public final p9.l_2 tmpFunction;

    public SearchResultMapper(p9.l_2 tmpFunction) {
        this.tmpFunction = tmpFunction;
    }

    /**
     * Throws ClassCastException when the wrapped function returns anything but a GoodsView; a null
     * result passes the cast.
     */
    @Override
    public final Object apply(Object p0) {
        return (GoodsView) android.support.v4.media.session.a_2.b(tmpFunction, "$tmp0", p0, "p0", p0);
    }
}
