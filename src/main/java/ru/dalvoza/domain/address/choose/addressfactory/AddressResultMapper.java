package ru.dalvoza.domain.address.choose.addressfactory;

import io.reactivex.SingleSource;

import kotlin.jvm.functions.Function1;

/**
 * Adapts the wrapped function to io.reactivex.functions.Function; its result is cast to SingleSource, so any other return type
 * throws.
 */
public final class AddressResultMapper implements io.reactivex.functions.Function
{
    public final Function1 function;

    public AddressResultMapper(Function1 functionArg)
    {
        function = functionArg;
    }

    @Override
    public final Object apply(Object p0)
    {
        // Null-checks the function and argument, then applies the function.
        return (SingleSource) android.support.v4.media.session.a_2.b(function, "$tmp0", p0, "p0", p0);
    }
}
