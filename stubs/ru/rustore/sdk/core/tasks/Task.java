// Stand-in for ru.rustore.sdk.core.tasks (RuStore SDK, not served on Maven Central): a finished RuStore call that tells its listeners its outcome.
package ru.rustore.sdk.core.tasks;

public final class Task<T> {
    private final T result;
    private final Throwable error;

    private Task(T result, Throwable error) {
        this.result = result;
        this.error = error;
    }

    public static <T> Task<T> success(T result) {
        return new Task<>(result, null);
    }

    public static <T> Task<T> failure(Throwable error) {
        return new Task<>(null, error);
    }

    public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
        if (error != null) listener.onFailure(error);
        else listener.onSuccess(result);
        return this;
    }
}
