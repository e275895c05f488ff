/*
 * Declares an Outcome session readable directly or as a StateFlow, settable with a token,
 * clearable and observed through an OutcomeState listener.
 */
package app.payment;

import org.jetbrains.annotations.NotNull;

import spay.sdk.core.OutcomeState;

public interface SessionStore {
    @NotNull
    Outcome getSession();

    @NotNull
    kotlinx.coroutines.flow.StateFlow<Outcome> sessionFlow();

    void setSession(@NotNull Outcome session);

    void setToken(String token);

    void clear();

    void setListener(@NotNull OutcomeState listener);
}
