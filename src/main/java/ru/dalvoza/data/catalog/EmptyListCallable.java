package ru.dalvoza.data.catalog;

import java.util.concurrent.Callable;

import kotlin.collections.EmptyList;

/**
 * Provides one empty list every method call.
 */
public final class EmptyListCallable implements Callable {

    @Override
    public Object call() {
        // The same shared read-only instance every call; mutating it throws.
        return EmptyList.INSTANCE;
    }
}
