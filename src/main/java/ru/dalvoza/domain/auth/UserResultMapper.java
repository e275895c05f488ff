package ru.dalvoza.domain.auth;

/**
 * Wraps the function as T8.f_2; the result must be a P8.w_2 or the cast throws.
 */
public final class UserResultMapper implements T8.f_2
{
    public final p9.l_2 function;

    public UserResultMapper(p9.l_2 functionArg)
    {
        function = functionArg;
    }

    @Override
    public final Object apply(Object p0)
    {
        // Null-checks the function and argument, then applies the function.
        return (P8.w_2) android.support.v4.media.session.a_2.b(function, "$tmp0", p0, "p0", p0);
    }
}
