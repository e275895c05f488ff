/*
 * Adapts a Kotlin Function1 to an RxJava Function so the wrapped function can be used where RxJava
 * expects a mapper. apply passes the incoming value, the wrapped function and fixed name strings
 * to a_2.b, then casts the result to R. caseIndex is set once at construction, and every branch
 * makes that same call.
 */
package ru.dalvoza.analytics.data;

import android.support.v4.media.session.a_2;

import java.util.List;

import ru.dalvoza.order.payment.new_screen.presentation.SelectPaymentMethodViewModelImpl;
import ru.dalvoza.presentation.base.AbsBaseFragment;

public final class AnalyticsResultMapper<T, R> implements io.reactivex.functions.Function<T, R> {

    public final int caseIndex;
    /**
     * The wrapped function, handed to a_2.b together with the value on every apply.
     */
    public final kotlin.jvm.functions.Function1<T, R> input;

    public AnalyticsResultMapper(int caseIndex, kotlin.jvm.functions.Function1<T, R> input) {

        this.caseIndex = caseIndex;
        this.input = input;
    }


    @Override
    public final R apply(T oc) {

        // Every case invokes the wrapped function; the index only tells the original call sites apart
        switch (caseIndex) {

            case 0:
                // oc is passed twice, once after each name string. The cast to R is unchecked
                // under erasure, so a result of the wrong type passes here and fails only where
                // the caller uses it.
                return (R) a_2.b(input, "$tmp0", oc, "p0", oc);

            case 1:
                return  (R) a_2.b(input, "$tmp0", oc, "p0", oc);
            case 2:
                return  (R) a_2.b(input, "$tmp0", oc, "p0", oc);
            case 3:
                return  (R) a_2.b(input, "$tmp0", oc, "p0", oc);
            case 4:
                return  (R) a_2.b(input, "$tmp0", oc, "p0", oc);
            case 5:
                return  (R) a_2.b(input, "$tmp0", oc, "p0", oc);
            case 6:
                List paidStatuses = SelectPaymentMethodViewModelImpl.PAID_STATUSES;
                return (R)a_2.b(input, "$tmp0", oc, "p0", oc);

            case 7:

                return  (R) a_2.b(input, "$tmp0", oc, "p0", oc);
            case 8:

                int defaultLocalRequestCodeCounter = AbsBaseFragment.DEFAULT_FLAGS;
                return  (R) a_2.b(input, "$tmp0", oc, "p0", oc);
            // Any index above 8 or below 0 reaches this branch, which makes the same call as the
            // numbered cases.
            default:
                return  (R) a_2.b(input, "$tmp0", oc, "p0", oc);
        }
    }
}
