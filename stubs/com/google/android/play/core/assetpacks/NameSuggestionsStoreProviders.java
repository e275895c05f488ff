// Stand-in for a class that the minifier put in Play Core's package (com.google.android.play.core.assetpacks) under an
// obfuscated name: the providers of what the name suggestions' store factory is built from (the user data source and
// the store factory), which callers hand over and read back on each call.
package com.google.android.play.core.assetpacks;

public final class NameSuggestionsStoreProviders {
    public final Object userDataSourceProvider;
    public final Object storeFactoryProvider;

    public NameSuggestionsStoreProviders(Object userDataSourceProvider, Object storeFactoryProvider) {
        this.userDataSourceProvider = userDataSourceProvider;
        this.storeFactoryProvider = storeFactoryProvider;
    }
}
