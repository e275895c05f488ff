package ru.dalvoza.domain.catalog;

import P8.w_2;
import T8.f_2;

import app.functions.l_2;

public final class ResultMapper implements f_2 {
    public final l_2 mapper;

    public ResultMapper(l_2 mapper) {
        this.mapper = mapper;
    }

    @Override
    public final Object apply(Object obj) {
        // The result is cast to w_2, so a non-null result of any other type throws
        // ClassCastException.
        return (w_2) android.support.v4.media.session.a_2.b(this.mapper, "$tmp0", obj, "p0", obj);
    }
}
