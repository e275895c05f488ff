/*
 * Dagger factory that returns a new CatalogCache on every get(). The factory itself is reused
 * through InstanceHolder's static field, which is created when that holder class is first
 * initialized.
 */
package ru.dalvoza.data.catalog;

public final class SessionStateFactory implements dagger.internal.Factory {

    // Shared factory instance.
    public static final class InstanceHolder {
        public static final SessionStateFactory instance = new SessionStateFactory();
    }

    @Override
    public Object get() {
        return new CatalogCache();
    }
}
