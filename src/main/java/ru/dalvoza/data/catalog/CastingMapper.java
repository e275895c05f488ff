/*
 * Wraps a Kotlin Function1 as an RxJava Function whose output is cast to a type picked by kind.
 * apply passes the wrapped function, the input and the labels "$tmp0" and "p0" to a_2.b, then
 * casts whatever that returns.
 */
package ru.dalvoza.data.catalog;

import ru.dalvoza.domain.order.Order;
import ru.dalvoza.domain.order.reclamation.ReclamationConfig;
import ru.dalvoza.domain.profile.employee.NavigationGroup;
import ru.dalvoza.presentation.problem.ProblemEffect;

public final class CastingMapper implements io.reactivex.functions.Function {
    public final kotlin.jvm.functions.Function1 tmpProvider;

    public final int kind;

    public CastingMapper(int kind, kotlin.jvm.functions.Function1 tmpProvider) {
        this.kind = kind;
        this.tmpProvider = tmpProvider;
    }

    @Override
    public Object apply(Object p0) {
        kotlin.jvm.functions.Function1 tmpProvider = this.tmpProvider;
        Object obj = android.support.v4.media.session.a_2.b(
            tmpProvider,
            "$tmp0", p0,
            "p0", p0
        );

        // Kinds 0 to 6 cast to Product, Order, ReclamationConfig, NavigationGroup,
        // CompletableSource, Wd.l_2 and ObservableSource in that order. Any other kind, such as 7,
        // falls through to the ProblemEffect cast below. A non-null result of another type makes
        // apply throw ClassCastException.
        switch (kind) {
            case 0: {
                return (ru.dalvoza.domain.catalog.Product) obj;
            }
            case 1: {
                return (Order) obj;
            }
            case 2: {
                return (ReclamationConfig) obj;
            }
            case 3: {
                return (NavigationGroup) obj;
            }
            case 4: {
                return (io.reactivex.CompletableSource) obj;
            }
            case 5: {
                return (Wd.l_2) obj;
            }
            case 6: {
                return (io.reactivex.ObservableSource) obj;
            }
        }

        return (ProblemEffect) obj;
    }
}
