package app.payment;

import org.jetbrains.annotations.NotNull;

import spay.sdk.domain.model.response.ErrorEntity;

/**
 * Converts an error of type T into a non-null ErrorEntity.
 */
public interface ErrorMapper<T> {
    @NotNull
    ErrorEntity mapError(T error);
}
