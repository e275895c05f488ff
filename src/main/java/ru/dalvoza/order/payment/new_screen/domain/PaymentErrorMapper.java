package ru.dalvoza.order.payment.new_screen.domain;

import order.CheckOrderState;

/**
 * Turns any failure into a fixed state so the stream can continue.
 */
public final class PaymentErrorMapper implements io.reactivex.functions.Function {

  public PaymentErrorMapper() {
  }

  // Any error is mapped to the default state.
  @Override
  public Object apply(Object arg) {
    // Anything that is not a Throwable fails here with ClassCastException.
    Throwable it = (Throwable) arg;
    return CheckOrderState.DEFAULT;
  }
}
