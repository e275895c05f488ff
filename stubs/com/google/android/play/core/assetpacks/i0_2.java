// Stand-in for an obfuscated Play Core class (com.google.android.play.core.assetpacks, not served as a plain jar):
// callers only create an instance and pass it as an ignored dummy argument.
package com.google.android.play.core.assetpacks;

public class i0_2 {
    public i0_2() {
    }
}
