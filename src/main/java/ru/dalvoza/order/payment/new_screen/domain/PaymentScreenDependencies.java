/*
 * Stores the providers that PaymentScreenFactoryImpl unpacks into a
 * SelectPaymentMethodStoreFactory, one field per constructor argument. The constructor takes them
 * in the exact order create passes them on, while the fields are declared in another order, so the
 * constructor body, not the field list, shows which source lands where. Raw providers are assigned
 * to typed fields by unchecked conversion, so a provider of the wrong type fails only where its
 * get() result is used.
 */
package ru.dalvoza.order.payment.new_screen.domain;

import cartanalytics.CartAnalytics;
import app.buildvars.BuildConfig;
import issuingorder.GetIssuingOrder;
import com.arkivanov.mvikotlin.core.store.StoreFactory;
import ru.dalvoza.core.rx.SharedInstanceHolder;
import ru.dalvoza.core.rx.RxSchedulers;
import ru.dalvoza.domain.company.GetCompany;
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
import ru.dalvoza.domain.shop.GetShopsByIds;
import ru.dalvoza.location.domain.ResolveLocationIssuesOnUi;
import ru.dalvoza.order.payment.new_screen.presentation.PaymentMethodResources;
import ru.dalvoza.order.user.OrderUserType;

/**
 * Holds the twenty sources that SelectPaymentMethodStoreFactory needs. Each is stored as given, and none
 * is read until PaymentScreenFactoryImpl.create calls get().
 */
public final class PaymentScreenDependencies {

  /**
   * Supplies the StoreFactory passed third to the store factory.
   */
  public final javax.inject.Provider<StoreFactory> analyticsProvider;

  public final javax.inject.Provider<GetOrEraseAssistantCode> assistantCodeProvider;

  public final javax.inject.Provider<GetAssistantProfile> assistantOrderProvider;

  public final javax.inject.Provider<GetAssistantByEmployeeId> assistantProvider;

  /**
   * Supplies the GetIssuingOrder passed eleventh.
   */
  public final javax.inject.Provider<GetIssuingOrder> authProvider;

  public final javax.inject.Provider<SharedInstanceHolder> rxFacade;

  /**
   * Supplies the UserDataSource passed tenth.
   */
  public final javax.inject.Provider<UserDataSource> cartProvider;

  public final javax.inject.Provider<RxSchedulers> schedulers;

  /**
   * Supplies the BuildConfig passed eighteenth, filled from cartAnalyticsTrackerArg.
   */
  public final javax.inject.Provider<BuildConfig> cartRepository;

  public final javax.inject.Provider<GetCartForProducts> counterProvider;

  public final javax.inject.Provider<ResolveLocationIssuesOnUi> locationProvider;

  public final javax.inject.Provider<PaymentMethodResources> orderProvider;

  /**
   * Supplies the OrderUserType passed fourth.
   */
  public final javax.inject.Provider<OrderUserType> promotionProvider;

  public final javax.inject.Provider<CreateOrderBasedOnUserType> profileProvider;

  /**
   * Supplies the PromotionDataSource passed eighth.
   */
  public final javax.inject.Provider<PromotionDataSource> screenPresenter;

  /**
   * Supplies the CartAnalytics passed seventh, filled from sessionProviderArg.
   */
  public final javax.inject.Provider<CartAnalytics> sessionProvider;

  public final javax.inject.Provider<CartDataSource> userType;

  public final javax.inject.Provider<GetShopsByIds> shopProvider;

  /**
   * Supplies the PaymentOptionsFilter passed seventeenth; it is the only field filled from a
   * PaymentOptionsFilterProvider rather than a raw provider.
   */
  public final javax.inject.Provider<PaymentOptionsFilter> paymentProvider;

  public final javax.inject.Provider<GetCompany> authResult;

  /**
   * Parameters run in the order of the store factory's arguments, rxFacade first and authResult
   * twentieth. Adding a source means adding it at the same position here, in this body and in
   * PaymentScreenFactoryImpl.create.
   */
  public PaymentScreenDependencies(dagger.internal.Provider rxFacadeArg,
      dagger.internal.Provider schedulersArg, dagger.internal.Provider analyticsProviderArg,
      dagger.internal.Provider promotionProviderArg,
      dagger.internal.Provider profileProviderArg,
      dagger.internal.Provider counterProviderArg,
      dagger.internal.Provider sessionProviderArg,
      dagger.internal.Provider screenPresenterArg,
      dagger.internal.Provider shopProviderArg,
      dagger.internal.Provider cartProviderArg, dagger.internal.Provider authProviderArg,
      dagger.internal.Provider assistantCodeProviderArg,
      dagger.internal.Provider assistantOrderProviderArg,
      dagger.internal.Provider assistantProviderArg,
      dagger.internal.Provider locationProviderArg,
      dagger.internal.Provider orderProviderArg,
      PaymentOptionsFilterProvider cartRepositoryArg,
      dagger.internal.Provider cartAnalyticsTrackerArg, dagger.internal.Provider userTypeArg,
      dagger.internal.Provider authResultArg) {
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
    // Parameter names and fields diverge here: cartRepositoryArg fills paymentProvider, and the
    // next line puts cartAnalyticsTrackerArg into cartRepository.
    paymentProvider = cartRepositoryArg;
    cartRepository = cartAnalyticsTrackerArg;
    userType = userTypeArg;
    authResult = authResultArg;
  }
}
