/*
 * RxJava Function wrapping a Kotlin Function1. Each apply call hands the function and the value to
 * a_2.b and returns the result cast to List.
 */
package ru.dalvoza.presentation.product;

import java.util.List;

public final class ProductListTransformer implements io.reactivex.functions.Function {
    public final kotlin.jvm.functions.Function1 function;

    public ProductListTransformer(kotlin.jvm.functions.Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object value) {
        return (List) android.support.v4.media.session.a_2.b(function, "$tmp0", value, "p0", value);
    }
}
