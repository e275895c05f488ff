package ru.dalvoza.presentation.product;

import java.util.List;

public final class ProductListTransformer implements T8.f_2 {
    public final p9.l_2 function;

    public ProductListTransformer(p9.l_2 function) {
        this.function = function;
    }

    @Override
    public final Object apply(Object value) {
        return (List) android.support.v4.media.session.a_2.b(function, "$tmp0", value, "p0", value);
    }
}
