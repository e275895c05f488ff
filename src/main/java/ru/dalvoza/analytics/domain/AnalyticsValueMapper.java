/*
 * Lets a Kotlin Function1 stand in for an RxJava Function. apply passes the incoming value, the
 * wrapped function and fixed name strings to a_2.b and casts the result to R. caseIndex is set
 * once at construction, and each of the eleven numbered cases and the default makes that same
 * call.
 */
package ru.dalvoza.analytics.domain;

import android.support.v4.media.session.a_2;

import java.util.List;

import ru.dalvoza.order.payment.new_screen.presentation.SelectPaymentMethodViewModelImpl;

public final class AnalyticsValueMapper<T, R> implements io.reactivex.functions.Function<T, R> {

    /**
     * Selects only a switch branch; it does not change the arguments passed to a_2.b.
     */
    public final int caseIndex;
    public final kotlin.jvm.functions.Function1<T, R> input;


    public AnalyticsValueMapper(int caseInxex, kotlin.jvm.functions.Function1<T, R> input) {

        this.caseIndex = caseInxex;
        this.input = input;

    }
    @Override
    public final R apply(T oc) {

        // Every case invokes the wrapped function; the index only tells the original call sites apart
        switch (caseIndex){

            // The R cast is unchecked, so a result of the wrong type passes here and fails later,
            // where the caller uses it.
            case 0:return (R) a_2.b(input, "$tmp0", oc, "p0", oc);

            case 1: return (R) a_2.b(input, "$tmp0", oc, "p0", oc);

            case 2: return (R) a_2.b(input, "$tmp0", oc, "p0", oc);

            case 3: return (R) a_2.b(input, "$tmp0", oc, "p0", oc);

            case 4: return (R) a_2.b(input, "$tmp0", oc, "p0", oc);

            case 5: return (R) a_2.b(input, "$tmp0", oc, "p0", oc);

            case 6:return (R) a_2.b(input, "$tmp0", oc, "p0", oc);

            case 7:
                List paidStatuses = SelectPaymentMethodViewModelImpl.PAID_STATUSES;
                return (R) a_2.b(input, "$tmp0", oc, "p0", oc);

            case 8:
                return (R) a_2.b(input, "$tmp0", oc, "p0", oc);

            case 9:
                return (R) a_2.b(input, "$tmp0", oc, "p0", oc);

            case 10:
                return (R) a_2.b(input, "$tmp0", oc, "p0", oc);

            // Any index above 10 or below 0 reaches here, and the behaviour is identical to the
            // numbered cases.
            default:
                return (R) a_2.b(input, "$tmp0", oc, "p0", oc);
        }

    }

}
