package device.info;

import androidx.annotation.NonNull;

import java.util.concurrent.Callable;

import collectors.Collector;

public interface Sourced {
    /**
     * Runs the callable and returns its result, or null if it throws.
     */
    default <T> T callSafely(@NonNull Callable<T> callable) {
        getSource().getClass();
        Object result = null;
        try {
            result = callable.call();
        } catch (Exception e) {
        }
        return (T) result;
    }

    @NonNull
    Collector<?> getSource();
}
