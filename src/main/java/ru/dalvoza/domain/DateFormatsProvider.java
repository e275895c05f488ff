package ru.dalvoza.domain;

public final class DateFormatsProvider implements L8.c_2
{
    public static final class Holder
    {
        public static final DateFormatsProvider instance = new DateFormatsProvider();
    }

    /**
     * Each call returns a new DateFormats; only this provider instance is shared.
     */
    @Override
    public final Object get()
    {
        return new DateFormats();
    }
}
