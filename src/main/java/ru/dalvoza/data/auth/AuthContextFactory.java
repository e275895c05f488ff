/*
 * Dagger factory that uses kind to build either a CompanyHolder or a PriceLabelFactory, in both
 * cases from one Android Context taken from the stored provider.
 */
package ru.dalvoza.data.auth;

import android.content.Context;

public final class AuthContextFactory implements dagger.internal.Factory {

    public final javax.inject.Provider contextProvider;

    public final int kind;

    public AuthContextFactory(dagger.internal.Provider contextProvider, int kind) {
        this.kind = kind;
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        javax.inject.Provider contextProvider = this.contextProvider;

        // Only kind 0 selects CompanyHolder. Any other value, such as 1 or -1, falls to default
        // and yields a PriceLabelFactory, and every call builds a new object.
        switch (kind) {
            case 0:
                Object obj = new ru.dalvoza.data.auth.CompanyHolder((Context) contextProvider.get());
                return obj;
            default:
                Object obj2 = new ru.dalvoza.presentation.PriceLabelFactory((Context) contextProvider.get());
                return obj2;
        }
    }
}
