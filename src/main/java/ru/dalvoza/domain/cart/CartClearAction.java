/*
 * RxJava Action that, when run, clears the check by passing Empty.INSTANCE to the
 * ClearCheckUseCase held by the given AddPickupNowProduct.
 */
package ru.dalvoza.domain.cart;

import ru.dalvoza.domain.Empty;

public final class CartClearAction implements io.reactivex.functions.Action
{
    public final AddPickupNowProduct cartState;

    public CartClearAction(AddPickupNowProduct stateArg)
    {
        cartState = stateArg;
    }

    @Override
    public final void run()
    {
        // The use case is read when run executes, not at construction.
        app.checkout.ClearCheckUseCase useCase = cartState.notifyCheckChanged;
        Empty empty = Empty.INSTANCE;
        useCase.clearCheck(empty);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
    }
}
