/*
 * Dagger factory that makes a new CommonModule on every get(); InstanceHolder keeps one shared
 * factory instance.
 */
package ru.dalvoza.data.di.common;

public final class SingletonProvider implements dagger.internal.Factory {
    public static final class InstanceHolder {
        public static final SingletonProvider instance = new SingletonProvider();
    }

    @Override
    public final Object get() {
        return new CommonModule();
    }
}
