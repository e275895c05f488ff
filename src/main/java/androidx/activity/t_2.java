/*
 * Static helpers for a seeded hash step, an interaction source registered with a composer,
 * indexing from the end of a list, and string joining.
 */
package androidx.activity;

import java.util.ArrayList;

public final class t_2 {

    public static int hashLong(long value, int seed, int multiplier) {
        // Example: Long.hashCode(5L) is 5, so seed 31 and multiplier 31 give (5 + 31) * 31 = 1116.
        return (Long.hashCode(value) + seed) * multiplier;
    }

    public static androidx.compose.foundation.interaction.m_2 createInteractionSource(androidx.compose.runtime.h_2 composer) {
        androidx.compose.foundation.interaction.m_2 interactionSource = new androidx.compose.foundation.interaction.m_2();
        composer.D(interactionSource);
        return interactionSource;
    }

    public static Object getFromEnd(ArrayList arrayList, int offset) {
        // Offset 1 gives the last element, while offset 0 or more than size throws
        // IndexOutOfBoundsException.
        return arrayList.get(arrayList.size() - offset);
    }

    public static String concatValues(String first, String second, String third) {
        return new StringBuilder(first).append(second).append(third).toString();
    }
}
