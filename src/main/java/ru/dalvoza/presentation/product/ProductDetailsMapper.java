package ru.dalvoza.presentation.product;

public final class ProductDetailsMapper implements T8.f_2 {
    public final p9.l_2 function;

    public ProductDetailsMapper(p9.l_2 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object value) {
        return (P8.w_2) android.support.v4.media.session.a_2.b(function, "$tmp0", value, "p0", value);
    }
}
