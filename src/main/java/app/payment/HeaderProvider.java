/*
 * Declares attaching a header to an OkHttp request builder and building header text.
 */
package app.payment;

import org.jetbrains.annotations.NotNull;

public interface HeaderProvider {
    void attachHeader(@NotNull okhttp3.Request.Builder requestBuilder);

    @NotNull
    String buildHeader(boolean unused);
}
