/*
 * Dagger factory whose get returns a new ProductView on each call; it is shared through the Holder
 * instance.
 */
package ru.dalvoza.domain;

public final class ObjectProvider implements dagger.internal.Factory
{
    public static final class Holder
    {
        public static final ObjectProvider instance = new ObjectProvider();
    }

    @Override
    public final Object get()
    {
        return new ProductView();
    }
}
