/*
 * Helpers for hashing, building a one-int message and joining strings, plus two callbacks. One is
 * a transformer that encodes an entry as UTF-8 JSON bytes, and the other is an event consumer that
 * only casts its argument.
 */
package androidx.compose.animation;

import android.net.Uri;

import codec.Codecs;

import com.google.android.gms.internal.mlkit_vision_common.zzae;
import com.google.android.gms.internal.mlkit_vision_common.zzai;

import data.Payload;

import kotlin.jvm.functions.Function1;

import java.nio.charset.Charset;

import json.JsonSupport;

import listeners.Consumers;

import model.Entry;

import playback.PlaybackListener;

import transport.Transformer;

public final class j_2 implements Consumers.Event, androidx.camera.core.impl.n_2, Transformer {
    /**
     * Constructor arguments are discarded, and instances hold no state.
     */
    public j_2(PlaybackListener.EventInfo eventInfo, int i) {}

    public static int hashObject(Function1 function1, int seed, int multiplier) {
        // Same seeded step as the other hash helpers, using the function's own hashCode.
        return (function1.hashCode() + seed) * multiplier;
    }

    public static zzai createMessage(int value) {
        zzae builder = new zzae();
        builder.zza(value);
        // Sets one int on a fresh builder and returns what zzb builds from it.
        return builder.zzb();
    }

    public static String concatUri(String prefix, Uri uri) {
        return new StringBuilder(prefix).append(uri).toString();
    }

    public static String appendPayload(String str, Payload payload) {
        return new StringBuilder(str).append(payload).toString();
    }

    public static String appendObject(StringBuilder sb, Object obj, char c) {
        sb.append(obj);
        sb.append(c);
        return sb.toString();
    }

    @Override
    public Object apply(Object obj) {
        Entry entry = (Entry) obj;
        // The getClass call throws NullPointerException if Codecs.instance is null, before any
        // encoding happens.
        Codecs.instance.getClass();
        // The entry is encoded to a string by the shared encoder and then turned into bytes with
        // UTF-8, so the output does not depend on the platform default charset.
        return JsonSupport.encoder.encode(entry).getBytes(Charset.forName("UTF-8"));
    }

    @Override
    public void invoke(Object obj) {
        ((PlaybackListener) obj).getClass();
    }

    public j_2() {}
}
