package ru.dalvoza.device.registration.domain;

/**
 * One delegate serves both interfaces; test and apply differ only in how its result is cast.
 */
public final class RegistrationPredicate implements T8.g_2, T8.f_2 {
    public final p9.l_2 delegate;

    public RegistrationPredicate(p9.l_2 function1) {
        this.delegate = function1;
    }

    @Override
    public boolean test(Object obj) {
        // Unboxing throws if the delegate returns null, and the cast throws if it returns a
        // non-Boolean.
        return ((Boolean) android.support.v4.media.session.a_2.b(this.delegate, "$tmp0", obj, "p0", obj)).booleanValue();
    }

    @Override
    public Object apply(Object obj) {
        return (P8.e_2) android.support.v4.media.session.a_2.b(this.delegate, "$tmp0", obj, "p0", obj);
    }
}
