/*
 * Supplies a non-null title string through a single getter.
 */
package app.payment;

import org.jetbrains.annotations.NotNull;

public interface TitleProvider {
    @NotNull
    String getTitle();
}
