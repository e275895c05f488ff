package ru.dalvoza.domain.catalog;

import io.reactivex.SingleSource;
import io.reactivex.functions.Function;

import kotlin.jvm.functions.Function1;

public final class ResultMapper implements Function {
    public final Function1 mapper;

    public ResultMapper(Function1 mapper) {
        this.mapper = mapper;
    }

    @Override
    public final Object apply(Object obj) {
        // The result is cast to SingleSource, so a non-null result of any other type throws
        // ClassCastException.
        return (SingleSource) android.support.v4.media.session.a_2.b(this.mapper, "$tmp0", obj, "p0", obj);
    }
}
