/*
 * Adapts one Kotlin Function1 to both the RxJava Function and Predicate interfaces, so the same
 * lambda can map a value to a List or test it as a Boolean.
 */
package ru.dalvoza.home.domain;

import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.util.List;

import kotlin.jvm.functions.Function1;

public final class HomeFilterFunction implements Function, Predicate {
    public final Function1 predicate;

    public HomeFilterFunction(Function1 predicate) {
        this.predicate = predicate;
    }

    @Override
    public Object apply(Object obj) {
        // Invokes the lambda directly; a non-null result that is not a List throws
        // ClassCastException.
        return (List) this.predicate.invoke(obj);
    }

    @Override
    public boolean test(Object obj) {
        // The result is unboxed to boolean, so a null result throws NullPointerException.
        return (Boolean) android.support.v4.media.session.a_2.b(this.predicate, "$tmp0", obj, "p0", obj);
    }

}
