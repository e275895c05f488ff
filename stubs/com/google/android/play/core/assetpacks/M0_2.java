// Stand-in for an obfuscated Play Core class (com.google.android.play.core.assetpacks, not served as a plain jar):
// callers only build it from two providers and read them back as fields a and b.
package com.google.android.play.core.assetpacks;

public final class M0_2 {
    public final Object a;
    public final Object b;

    public M0_2(Object a, Object b) {
        this.a = a;
        this.b = b;
    }
}
