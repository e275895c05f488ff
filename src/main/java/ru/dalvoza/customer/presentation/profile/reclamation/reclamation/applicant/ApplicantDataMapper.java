/*
 * Adapts a Kotlin one-argument function to an RxJava Function whose result type is chosen per
 * instance by an integer id. Each apply passes the mapper and the input to the same helper call,
 * then casts the returned object to the type bound to that id. The id is fixed at construction, so
 * a given instance applies the same cast on every call. This lets one class serve chains that
 * yield lists, Rx sources, strings or domain objects.
 */
package ru.dalvoza.customer.presentation.profile.reclamation.reclamation.applicant;

import io.reactivex.SingleSource;

import Wd.B_2;
import Wd.u_2;

import java.util.List;

import ru.dalvoza.data.cart.CartRepository;
import ru.dalvoza.data.common.CommonRepository;
import ru.dalvoza.data.promotion.PromotionRepository;
import ru.dalvoza.data.registration.DeviceRegistrationRepository;
import ru.dalvoza.domain.cart.ProductsCart;
import ru.dalvoza.domain.promotion.Promotion;

// Shared mapper: the type id selects the cast applied to the function's result
public final class ApplicantDataMapper implements io.reactivex.functions.Function {
    /**
     * Picks the branch in apply: ids 0 to 16 have their own cases, and any other value, negatives
     * included, reaches the default.
     */
    public final int type;
    /**
     * Applied to every input; its result must match the type bound to the id, or apply throws.
     */
    public final kotlin.jvm.functions.Function1 mapper;

    /**
     * Nothing here checks that the id suits the function, so a mismatch shows up only on the first
     * apply, as a ClassCastException in the stream.
     */
    public ApplicantDataMapper(final int i, final kotlin.jvm.functions.Function1 function1) {
        type = i;
        mapper = function1;
    }

    @Override // io.reactivex.functions.Function
    public final Object apply(final Object obj) {
        // Several ids share a cast: 1, 4, 13 and 14 give List, 2, 5 and 12 give SingleSource, and 0 and 9
        // give String. The id alone does not fix a distinct type.
        switch (type) {
            case 0:
                ApplicantFragment.Companion companion = ApplicantFragment.companion;
                return (String) android.support.v4.media.session.a_2.b(mapper, "$tmp0", obj, "p0", obj);
            case 1:
                return (List) android.support.v4.media.session.a_2.b(mapper, "$tmp0", obj, "p0", obj);
            case 2:
                return (SingleSource) android.support.v4.media.session.a_2.b(mapper, "$tmp0", obj, "p0", obj);
            // Example: with id 3, a function returning a ProductsCart passes the value through,
            // while a function returning a List throws ClassCastException during apply.
            case 3:
                w9.h_2<Object>[] kPropertyArr = CartRepository.propertyDelegates;
                return (ProductsCart) android.support.v4.media.session.a_2.b(mapper, "$tmp0", obj, "p0", obj);
            case 4:
                CommonRepository.Sentinel sentinel = CommonRepository.sentinel;
                return (List) android.support.v4.media.session.a_2.b(mapper, "$tmp0", obj, "p0", obj);
            case 5:
                return (SingleSource) android.support.v4.media.session.a_2.b(mapper, "$tmp0", obj, "p0", obj);
            case 6:
                return (ru.dalvoza.domain.profile.employee.NavigationGroup) android.support.v4.media.session.a_2.b(mapper, "$tmp0", obj, "p0", obj);
            case 7:
                w9.h_2<Object>[] kPropertyArr2 = PromotionRepository.propertyDelegates;
                return (Promotion) android.support.v4.media.session.a_2.b(mapper, "$tmp0", obj, "p0", obj);
            case 8:
                w9.h_2<Object>[] kPropertyArr3 = DeviceRegistrationRepository.propertyRefs;
                return (ru.dalvoza.domain.registration.AttributionsResult) android.support.v4.media.session.a_2.b(mapper, "$tmp0", obj, "p0", obj);
            case 9:
                return (String) android.support.v4.media.session.a_2.b(mapper, "$tmp0", obj, "p0", obj);
            // Only id 10 yields a CompletableSource and only id 11 yields a MaybeSource.
            case 10:
                return (io.reactivex.CompletableSource) android.support.v4.media.session.a_2.b(mapper, "$tmp0", obj, "p0", obj);
            case 11:
                return (io.reactivex.MaybeSource) android.support.v4.media.session.a_2.b(mapper, "$tmp0", obj, "p0", obj);
            case 12:
                return (SingleSource) android.support.v4.media.session.a_2.b(mapper, "$tmp0", obj, "p0", obj);
            case 13:
                return (List) android.support.v4.media.session.a_2.b(mapper, "$tmp0", obj, "p0", obj);
            case 14:
                return (List) android.support.v4.media.session.a_2.b(mapper, "$tmp0", obj, "p0", obj);
            case 15:
                return (u_2) android.support.v4.media.session.a_2.b(mapper, "$tmp0", obj, "p0", obj);
            case 16:
                return (B_2) android.support.v4.media.session.a_2.b(mapper, "$tmp0", obj, "p0", obj);
            // Covers ids 17 and above and every negative id, so both 42 and -1 cast to Permission.
            // A null result passes this cast, and every other cast, unchanged.
            default:
                return (ru.dalvoza.domain.permissions.Permission) android.support.v4.media.session.a_2.b(mapper, "$tmp0", obj, "p0", obj);
        }
    }
}
