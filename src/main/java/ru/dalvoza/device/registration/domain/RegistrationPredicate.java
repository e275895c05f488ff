/*
 * Adapts one Kotlin Function1 to both RxJava Predicate and Function. test and apply pass their
 * argument, together with the delegate, to a_2.b and cast the result to Boolean or
 * CompletableSource. A delegate that returns the other type makes that method throw
 * ClassCastException, and a null result makes test throw NullPointerException when it is unboxed.
 */
package ru.dalvoza.device.registration.domain;

public final class RegistrationPredicate implements io.reactivex.functions.Predicate, io.reactivex.functions.Function {
    public final kotlin.jvm.functions.Function1 delegate;

    public RegistrationPredicate(kotlin.jvm.functions.Function1 function1) {
        this.delegate = function1;
    }

    @Override
    public boolean test(Object obj) {
        return ((Boolean) android.support.v4.media.session.a_2.b(this.delegate, "$tmp0", obj, "p0", obj)).booleanValue();
    }

    @Override
    public Object apply(Object obj) {
        return (io.reactivex.CompletableSource) android.support.v4.media.session.a_2.b(this.delegate, "$tmp0", obj, "p0", obj);
    }
}
