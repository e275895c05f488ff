/*
 * Static helpers that append a value and a separator character to a builder and that drive a
 * composer around composable content, plus an event consumer that only casts its argument.
 */
package androidx.compose.animation;

import java.util.Map;

import androidx.compose.runtime.g_2;
import androidx.compose.runtime.h_2;

import kotlin.jvm.functions.Function2;

import listeners.Consumers;

import playback.PlaybackListener;

public final class E_2 implements Consumers.Event {
    public E_2(int i, PlaybackListener.EventInfo eventInfo, boolean z) {}

    public static String appendThrowable(StringBuilder sb, Throwable th, char c) {
        sb.append(th);
        sb.append(c);
        return sb.toString();
    }

    public static String appendMap(StringBuilder sb, Map map, char c) {
        sb.append(map);
        sb.append(c);
        return sb.toString();
    }

    /**
     * The content is invoked with the composer and i before either X call, so both flags reach the
     * composer after the content has run.
     */
    public static void invokeContent(int i, Function2 function2, h_2 composer, boolean z, boolean z2) {
        function2.invoke(composer, i);
        composer.X(z);
        composer.X(z2);
    }

    /**
     * The calls go to the composer in the order I, J, I, I, and reordering them changes what the
     * composer receives.
     */
    public static void closeGroups(g_2 composer) {
        composer.I();
        composer.J();
        composer.I();
        composer.I();
    }

    @Override
    public void invoke(Object obj) {
        ((PlaybackListener) obj).getClass();
    }
}
