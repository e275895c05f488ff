/*
 * Wraps a Kotlin function as an RxJava Function, as ApplicantDataMapper does, but with its own id
 * table. The id is fixed at construction and chooses the cast applied to the helper call's result.
 * The same id means something different in each class, so an id taken from one must not be reused
 * with the other.
 */
package ru.dalvoza.customer.presentation.profile.reclamation.reclamation.applicant;

import io.reactivex.SingleSource;

import java.util.List;
import java.util.Set;

import ru.dalvoza.data.cart.CartRepository;
import ru.dalvoza.data.common.CommonRepository;
import ru.dalvoza.domain.order.Order;

// Shared mapper: the type id selects the cast applied to the function's result
public final class ApplicantFieldMapper implements io.reactivex.functions.Function {
    /**
     * Ids 0 to 9 have their own cases; anything else falls to the default.
     */
    public final int type;
    public final kotlin.jvm.functions.Function1 mapper;

    /**
     * The pairing of id and function is not checked here; a wrong pairing fails only when apply
     * runs.
     */
    public ApplicantFieldMapper(final int i, final kotlin.jvm.functions.Function1 function1) {
        type = i;
        mapper = function1;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(final Object obj) {
        switch (type) {
            case 0:
                ApplicantFragment.Companion companion = ApplicantFragment.companion;
                return (String) android.support.v4.media.session.a_2.b(mapper, "$tmp0", obj, "p0", obj);
            case 1:
                return (Xd.e_2) android.support.v4.media.session.a_2.b(mapper, "$tmp0", obj, "p0", obj);
            case 2:
                w9.h_2<Object>[] kPropertyArr = CartRepository.propertyDelegates;
                // Example: with id 2, a function returning 5 yields Integer 5, but a Long result
                // throws ClassCastException even though it is numeric.
                return (Integer) android.support.v4.media.session.a_2.b(mapper, "$tmp0", obj, "p0", obj);
            case 3:
                return (ru.dalvoza.domain.common.Page) android.support.v4.media.session.a_2.b(mapper, "$tmp0", obj, "p0", obj);
            case 4:
                CommonRepository.Sentinel sentinel = CommonRepository.sentinel;
                // Ids 4 and 8 both cast to Boolean, while 5 gives List and 9 the wider Iterable.
                return (Boolean) android.support.v4.media.session.a_2.b(mapper, "$tmp0", obj, "p0", obj);
            case 5:
                return (List) android.support.v4.media.session.a_2.b(mapper, "$tmp0", obj, "p0", obj);
            case 6:
                return (io.reactivex.CompletableSource) android.support.v4.media.session.a_2.b(mapper, "$tmp0", obj, "p0", obj);
            case 7:
                return (SingleSource) android.support.v4.media.session.a_2.b(mapper, "$tmp0", obj, "p0", obj);
            case 8:
                Set<Order.Action> set = ru.dalvoza.domain.payment.IsPaymentSuccess.paymentActions;
                return (Boolean) android.support.v4.media.session.a_2.b(mapper, "$tmp0", obj, "p0", obj);
            case 9:
                return (Iterable) android.support.v4.media.session.a_2.b(mapper, "$tmp0", obj, "p0", obj);
            // Ids outside 0 to 9, negatives included, land here and cast to SingleSource, as case 7 does.
            default:
                return (SingleSource) android.support.v4.media.session.a_2.b(mapper, "$tmp0", obj, "p0", obj);
        }
    }
}
