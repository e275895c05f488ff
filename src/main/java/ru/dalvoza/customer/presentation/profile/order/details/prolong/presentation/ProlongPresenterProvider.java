/*
 * Supplies ProlongResources through one shared factory instance, and each get builds a fresh
 * object.
 */
package ru.dalvoza.customer.presentation.profile.order.details.prolong.presentation;

public final class ProlongPresenterProvider implements dagger.internal.Factory {

    /**
     * The JVM initializes the nested holder on first access, so the shared instance is created
     * lazily and only once.
     */
    public static final class ProlongPresenterHolder {
        public static final ProlongPresenterProvider instance = new ProlongPresenterProvider();
    }

    @Override // dagger.internal.Factory
    public Object get() {
        return new ProlongResources();
    }
}
