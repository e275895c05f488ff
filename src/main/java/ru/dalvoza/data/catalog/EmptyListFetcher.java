/*
 * Callable that returns Kotlin's shared EmptyList singleton on every call, so it allocates no new
 * list.
 */
package ru.dalvoza.data.catalog;

import java.util.concurrent.Callable;

import kotlin.collections.EmptyList;

public final class EmptyListFetcher implements Callable {
    @Override
    public Object call() {
        return EmptyList.INSTANCE;
    }
}
