package ru.dalvoza.order.payment.new_screen.domain;

import app.cart.CartAnalyticsTracker;
import auth.AuthProvider;
import app.buildvars.BuildConfig;
import issuing.IssuingOrder;
import pickup.PickupPointState;
import ru.dalvoza.core.rx.SharedInstanceHolder;
import ru.dalvoza.core.rx.RxSchedulers;
import ru.dalvoza.domain.auth.AuthResult;
import ru.dalvoza.domain.cart.CartDataSource;
import ru.dalvoza.domain.cart.GetCartForProducts;
import ru.dalvoza.domain.order.CreateOrderBasedOnUserType;
import ru.dalvoza.domain.order.assist.GetAssistantByEmployeeId;
import ru.dalvoza.domain.order.assist.GetAssistantProfile;
import ru.dalvoza.domain.order.assist.GetOrEraseAssistantCode;
import ru.dalvoza.domain.payment.PaymentOptionsFilter;
import ru.dalvoza.domain.payment.PaymentOptionsFilterProvider;
import ru.dalvoza.domain.profile.UserDataSource;
import ru.dalvoza.domain.promotion.PromotionDataSource;
import ru.dalvoza.domain.shop.GetShopsByIdsUseCase;
import ru.dalvoza.location.domain.ResolveLocationIssuesOnUi;
import ru.dalvoza.order.payment.new_screen.presentation.PaymentMethodResources;
import ru.dalvoza.order.user.OrderUserType;

/**
 * Holds the twenty sources that SelectPaymentMethodStore needs. Each is stored as given, and none
 * is read until PaymentScreenFactoryImpl.create calls get().
 */
public final class PaymentScreenDependencies {

  public final d9.a_2<PickupPointState> analyticsProvider;

  public final d9.a_2<GetOrEraseAssistantCode> assistantCodeProvider;

  public final d9.a_2<GetAssistantProfile> assistantOrderProvider;

  public final d9.a_2<GetAssistantByEmployeeId> assistantProvider;

  public final d9.a_2<IssuingOrder> authProvider;

  public final d9.a_2<SharedInstanceHolder> rxFacade;

  public final d9.a_2<UserDataSource> cartProvider;

  public final d9.a_2<RxSchedulers> schedulers;

  public final d9.a_2<BuildConfig> cartRepository;

  public final d9.a_2<GetCartForProducts> counterProvider;

  public final d9.a_2<ResolveLocationIssuesOnUi> locationProvider;

  public final d9.a_2<PaymentMethodResources> orderProvider;

  public final d9.a_2<OrderUserType> promotionProvider;

  public final d9.a_2<CreateOrderBasedOnUserType> profileProvider;

  public final d9.a_2<PromotionDataSource> screenPresenter;

  public final d9.a_2<CartAnalyticsTracker> sessionProvider;

  public final d9.a_2<CartDataSource> userType;

  public final d9.a_2<GetShopsByIdsUseCase> shopProvider;

  public final d9.a_2<PaymentOptionsFilter> paymentProvider;

  public final d9.a_2<AuthResult> authResult;

  /**
   * The parameter order differs from the field declaration order. PaymentScreenFactoryImpl passes
   * values by field name, so reordering parameters changes nothing downstream, but swapping two
   * same-typed arguments here would go unnoticed by the compiler.
   */
  public PaymentScreenDependencies(L8.g_2 rxFacadeArg,
      L8.g_2 schedulersArg, L8.g_2 analyticsProviderArg,
      L8.g_2 promotionProviderArg,
      L8.g_2 profileProviderArg,
      L8.g_2 counterProviderArg,
      L8.g_2 sessionProviderArg,
      L8.g_2 screenPresenterArg,
      L8.g_2 shopProviderArg,
      L8.g_2 cartProviderArg, L8.g_2 authProviderArg,
      L8.g_2 assistantCodeProviderArg,
      L8.g_2 assistantOrderProviderArg,
      L8.g_2 assistantProviderArg,
      L8.g_2 locationProviderArg,
      L8.g_2 orderProviderArg,
      PaymentOptionsFilterProvider cartRepositoryArg,
      L8.g_2 cartAnalyticsTrackerArg, L8.g_2 userTypeArg,
      AuthProvider.Holder authResultArg) {
    // Most parameters share one declared type, so only these assignments tie each argument to its
    // field.
    rxFacade = rxFacadeArg;
    schedulers = schedulersArg;
    analyticsProvider = analyticsProviderArg;
    promotionProvider = promotionProviderArg;
    profileProvider = profileProviderArg;
    counterProvider = counterProviderArg;
    sessionProvider = sessionProviderArg;
    screenPresenter = screenPresenterArg;
    shopProvider = shopProviderArg;
    cartProvider = cartProviderArg;
    authProvider = authProviderArg;
    assistantCodeProvider = assistantCodeProviderArg;
    assistantOrderProvider = assistantOrderProviderArg;
    assistantProvider = assistantProviderArg;
    locationProvider = locationProviderArg;
    orderProvider = orderProviderArg;
    // Field names do not follow argument names here. paymentProvider takes cartRepositoryArg, and
    // cartRepository takes cartAnalyticsTrackerArg.
    paymentProvider = cartRepositoryArg;
    cartRepository = cartAnalyticsTrackerArg;
    userType = userTypeArg;
    authResult = authResultArg;
  }
}
