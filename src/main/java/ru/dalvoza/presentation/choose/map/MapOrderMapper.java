package ru.dalvoza.presentation.choose.map;

import ru.dalvoza.domain.order.FullAddressInfo;

// Mapper that delegates to the wrapped function.
public final class MapOrderMapper implements T8.f_2 {
    public final p9.l_2 tmpFunction;

    public MapOrderMapper(p9.l_2 tmpFunction) {
        this.tmpFunction = tmpFunction;
    }

    @Override
    public final Object apply(Object p0) {
        // Throws ClassCastException when the wrapped function returns anything but a
        // FullAddressInfo; a null result passes the cast.
        return (FullAddressInfo) android.support.v4.media.session.a_2.b(tmpFunction, "$tmp0", p0, "p0", p0);
    }
}
