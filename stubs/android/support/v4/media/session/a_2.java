// Stand-in for android.support.v4.media.session.a_2 (a minifier-merged helper that only borrows this package; not the MediaSessionCompat API, served by no registry): the null-checked Function1 call its callers use.
package android.support.v4.media.session;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class a_2 {

    private a_2() {
    }

    /**
     * Checks that the function and its argument are not null (reporting them under the given names), then applies the
     * function to the value.
     */
    public static Object b(Function1 function, String functionName, Object argument, String argumentName, Object value) {
        Intrinsics.checkNotNullParameter(function, functionName);
        Intrinsics.checkNotNullParameter(argument, argumentName);
        return function.invoke(value);
    }
}
