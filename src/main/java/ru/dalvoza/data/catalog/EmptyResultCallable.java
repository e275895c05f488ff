/*
 * Callable that builds a new Page each time it is called, from Kotlin's shared EmptyList and the
 * integer 0.
 */
package ru.dalvoza.data.catalog;

import java.util.concurrent.Callable;

import kotlin.collections.EmptyList;

/**
 * Provides one empty result every method call.
 */
public final class EmptyResultCallable implements Callable {

    @Override
    public Object call() {
        return new ru.dalvoza.domain.common.Page(
                EmptyList.INSTANCE,
                0
        );
    }
}
