package ru.dalvoza.home.domain;

import T8.f_2;
import T8.g_2;

import java.util.List;

import app.functions.l_2;

public final class HomeFilterFunction implements f_2, g_2 {
    public final l_2 predicate;

    public HomeFilterFunction(l_2 predicate) {
        this.predicate = predicate;
    }

    /**
     * The same predicate serves apply and test, so here it must return a List.
     */
    @Override
    public Object apply(Object obj) {
        return (List) this.predicate.invoke(obj);
    }

    @Override
    public boolean test(Object obj) {
        // Unboxes the predicate's result. A null result throws NullPointerException.
        return (Boolean) android.support.v4.media.session.a_2.b(this.predicate, "$tmp0", obj, "p0", obj);
    }

}
