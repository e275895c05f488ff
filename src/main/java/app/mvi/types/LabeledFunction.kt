package app.mvi.types

import kotlin.Function

/**
 * Adds no members; it only joins Labeled and Function under one type.
 */
public interface LabeledFunction<R> : Labeled<R>, Function<R> {
}
