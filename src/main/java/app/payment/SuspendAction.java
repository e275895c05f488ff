/*
 * Wraps an abstract suspending invoke: runSuspend passes the suspension marker through and
 * otherwise discards the result and returns Unit.
 */
package app.payment;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import org.jetbrains.annotations.NotNull;

public abstract class SuspendAction {
    public abstract Object invoke(Object newState, @NotNull kotlinx.coroutines.CoroutineDispatcher scope, @NotNull Continuation continuation);

    public final Object runSuspend(Object newState, @NotNull kotlinx.coroutines.CoroutineDispatcher scope, @NotNull Continuation continuation) {
        Object result = invoke(newState, scope, continuation);
        return result == CoroutineSingletons.COROUTINE_SUSPENDED ? result : kotlin.Unit.INSTANCE;
    }
}
