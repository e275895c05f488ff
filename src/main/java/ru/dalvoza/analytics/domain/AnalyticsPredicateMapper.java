/*
 * Wraps a Kotlin Function1 so it can serve both as an RxJava Predicate and as an RxJava Function.
 * test and apply both pass the incoming value, the wrapped function and fixed name strings to
 * a_2.b. test casts the result to Boolean and apply casts it to R. caseIndex is fixed at
 * construction, and every branch of both methods makes the same call.
 */
package ru.dalvoza.analytics.domain;

import android.support.v4.media.session.a_2;

import java.util.Set;

import ru.dalvoza.customer.presentation.profile.reclamation.reclamation.applicant.ApplicantFragment;
import ru.dalvoza.data.cart.CartRepository;
import ru.dalvoza.data.common.CommonRepository;
import ru.dalvoza.data.referral.EmployeeReferralRepository;
import ru.dalvoza.domain.order.Order;
import ru.dalvoza.domain.payment.IsPaymentSuccess;
import ru.dalvoza.presentation.base.AbsBaseFragment;

public final class AnalyticsPredicateMapper<T, R> implements io.reactivex.functions.Predicate<T>, io.reactivex.functions.Function<T, R> {

    public final int caseIndex;
    /**
     * When an instance is used through test, this function must return a non-null Boolean, because
     * R itself is unconstrained.
     */
    public final kotlin.jvm.functions.Function1<T, R> input;


    public AnalyticsPredicateMapper(int caseInxex, kotlin.jvm.functions.Function1<T, R> input) {

        this.caseIndex = caseInxex;
        this.input = input;

    }

    @Override
    public boolean test(T oc) {

        switch (caseIndex) {
            case 0:

                // The result is cast to Boolean and unboxed for the boolean return, so a null
                // result throws NullPointerException and a non-Boolean result throws
                // ClassCastException.
                return (Boolean)a_2.b(input, "$tmp0", oc, "p0", oc);

            // Every index other than 0, negatives included, lands here and makes the same call as
            // case 0.
            default:

                int defaultLocalRequestCodeCounter = AbsBaseFragment.DEFAULT_FLAGS;

                return (Boolean)a_2.b(input, "$tmp0", oc, "p0", oc);
        }
    }

    @Override
    public R apply(T oc) {

        // Every case invokes the wrapped function; the index only tells the original call sites apart
        switch (caseIndex) {
            case 0:
                ApplicantFragment.Companion companion = ApplicantFragment.companion;
                // Unlike the Boolean cast in test, the cast to R is unchecked under erasure, so a
                // mismatched result type surfaces only where the caller uses the value.
                return (R) a_2.b(input, "$tmp0", oc, "p0", oc);

            case 1:
                w9.h_2<Object>[] $$delegatedProperties1 = CartRepository.$$delegatedProperties;
                return (R) a_2.b(input, "$tmp0", oc, "p0", oc);

            case 2:
                w9.h_2<Object>[] $$delegatedProperties_1 = CartRepository.$$delegatedProperties;
                return (R) a_2.b(input, "$tmp0", oc, "p0", oc);

            case 3:
                CommonRepository.Companion companionA_2 = CommonRepository.Companion;
                return (R) a_2.b(input, "$tmp0", oc, "p0", oc);

            case 4:
                return (R) a_2.b(input, "$tmp0", oc, "p0", oc);

            case 5:
                w9.h_2<Object>[] $$delegatedProperties_2 = EmployeeReferralRepository.$$delegatedProperties;

                return (R) a_2.b(input, "$tmp0", oc, "p0", oc);

            case 6:
                return  (R) a_2.b(input, "$tmp0", oc, "p0", oc);
            case 7:
                return (R) a_2.b(input, "$tmp0", oc, "p0", oc);
            case 8:
                Set<Order.Action> isPaymentSuccess = IsPaymentSuccess.paymentActions;
                return (R) a_2.b(input, "$tmp0", oc, "p0", oc);

            case 9:
                return (R) a_2.b(input, "$tmp0", oc, "p0", oc);
            // Indexes above 9 or below 0 take this branch, which makes the same call as cases 0 to
            // 9.
            default:
                return (R) a_2.b(input, "$tmp0", oc, "p0", oc);
        }
    }
}
