package ru.dalvoza.domain.auth;

/**
 * Wraps the function as io.reactivex.functions.Function; the result must be a io.reactivex.SingleSource or the cast throws.
 */
public final class AuthResultMapper implements io.reactivex.functions.Function
{
    public final kotlin.jvm.functions.Function1 function;

    public AuthResultMapper(kotlin.jvm.functions.Function1 functionArg)
    {
        function = functionArg;
    }

    @Override
    public final Object apply(Object p0)
    {
        // Null-checks the function and argument, then applies the function.
        return (io.reactivex.SingleSource) android.support.v4.media.session.a_2.b(function, "$tmp0", p0, "p0", p0);
    }
}
