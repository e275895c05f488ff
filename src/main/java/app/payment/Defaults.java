/*
 * One shared, mutable static int, initialised to 1, that any code may reassign.
 */
package app.payment;

import org.jetbrains.annotations.NotNull;

public final class Defaults {
    @NotNull
    public static int defaultValue = 1;
}
