/*
 * Dagger factory that builds a new DateFormats on every get call and is shared through its Holder
 * instance.
 */
package ru.dalvoza.domain;

public final class DateFormatsProvider implements dagger.internal.Factory
{
    public static final class Holder
    {
        public static final DateFormatsProvider instance = new DateFormatsProvider();
    }

    @Override
    public final Object get()
    {
        return new DateFormats();
    }
}
