package ru.dalvoza.domain.order

import app.checkout.CheckoutUseCase
import io.reactivex.Completable

/**
 * Finishes the scanned check with the default checkout params.
 */
internal operator fun CheckoutUseCase.invoke(params: Unit): Completable =
    execute(CheckoutUseCase.CheckoutParams())
