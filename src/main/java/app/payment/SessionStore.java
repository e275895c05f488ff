package app.payment;

import org.jetbrains.annotations.NotNull;

import core.SessionListener;

/**
 * Contract for the current session. getSession never returns null, and setSession rejects null.
 */
public interface SessionStore {
    @NotNull
    Outcome getSession();

    @NotNull
    kotlinx.coroutines.flow.q_2 sessionFlow();

    void setSession(@NotNull Outcome session);

    void setToken(String token);

    void clear();

    void setListener(@NotNull SessionListener listener);
}
