/*
 * Adapts a Kotlin one-argument function to an RxJava Function: apply forwards the item and casts
 * the result to String, so a non-String result throws there.
 */
package ru.dalvoza.region.select;

import kotlin.jvm.functions.Function1;

import io.reactivex.functions.Function;

public final class RegionCodeMapper implements Function {

    public final Function1 $tmp0;

    public RegionCodeMapper(Function1 p0) {
        this.$tmp0 = p0;
    }

    @Override
    public final Object apply(Object p0) {
        return (String) this.$tmp0.invoke(p0);
    }
}
