/*
 * Adapts a Kotlin Function1 to an RxJava Function. apply passes the stored function and the input
 * to a_2.b and casts the result to SingleSource.
 */
package ru.dalvoza.presentation.product;

public final class ProductDetailsMapper implements io.reactivex.functions.Function {
    public final kotlin.jvm.functions.Function1 function;

    public ProductDetailsMapper(kotlin.jvm.functions.Function1 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object value) {
        return (io.reactivex.SingleSource) android.support.v4.media.session.a_2.b(function, "$tmp0", value, "p0", value);
    }
}
