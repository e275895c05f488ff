// Stand-in for a class that the minifier put in Play Core's package (com.google.android.play.core.assetpacks) under an
// obfuscated name: callers only create an instance and pass it as an ignored dummy argument.
package com.google.android.play.core.assetpacks;

public class DummyArgument {
    public DummyArgument() {
    }
}
