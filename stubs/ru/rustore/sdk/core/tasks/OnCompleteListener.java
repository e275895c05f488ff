// Stand-in for ru.rustore.sdk.core.tasks (RuStore SDK, not served on Maven Central): hears a RuStore task end.
package ru.rustore.sdk.core.tasks;

public interface OnCompleteListener<T> {
    void onSuccess(T result);

    void onFailure(Throwable throwable);
}
