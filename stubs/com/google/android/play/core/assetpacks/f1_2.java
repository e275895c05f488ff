// Stand-in for an obfuscated Play Core class (com.google.android.play.core.assetpacks, not served as a plain jar):
// callers only build it from three providers and read them back as fields a, b and c.
package com.google.android.play.core.assetpacks;

public final class f1_2 {
    public final Object a;
    public final Object b;
    public final Object c;

    public f1_2(Object a, Object b, Object c) {
        this.a = a;
        this.b = b;
        this.c = c;
    }
}
