package ru.dalvoza.domain.address.choose.addressfactory;

import P8.w_2;

import app.functions.l_2;

/**
 * Adapts the wrapped function to T8.f_2; its result is cast to w_2, so any other return type
 * throws.
 */
public final class AddressResultMapper implements T8.f_2
{
    public final l_2 function;

    public AddressResultMapper(l_2 functionArg)
    {
        function = functionArg;
    }

    @Override
    public final Object apply(Object p0)
    {
        // Null-checks the function and argument, then applies the function.
        return (w_2) android.support.v4.media.session.a_2.b(function, "$tmp0", p0, "p0", p0);
    }
}
