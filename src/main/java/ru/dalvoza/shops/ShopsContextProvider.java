/*
 * Acts as a factory whose get wraps a Context in a new ShopsContextHelper on every call. The
 * Context itself is fetched from AppComponentImpl's provider each time.
 */
package ru.dalvoza.shops;

import android.content.Context;

import appcomponent.AppComponentImpl;

import di.Factory;

public final class ShopsContextProvider implements Factory {

    public final inject.Provider<Context> contextProvider;

    public ShopsContextProvider(AppComponentImpl.ContextProvider contextProvider) {
        this.contextProvider = contextProvider;
    }

    @Override
    public Object get() {
        return new ShopsContextHelper(contextProvider.get());
    }
}
