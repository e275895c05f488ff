package app.mvi.types

import kotlin.Function as b_2

/**
 * Adds no members; it only joins Labeled and b_2 under one type.
 */
public interface LabeledFunction<R> : Labeled<R>, b_2<R> {
}
