/*
 * A produce step that must be preceded by prepare, which implementers have to override.
 */
package device.info;

import androidx.annotation.NonNull;

public interface Producer {
    default void prepare() {
        // Any implementation that keeps this default makes callers such as ResultBuilder.build
        // fail here.
        throw new RuntimeException("Must be overridden in child class");
    }

    @NonNull
    Object produce();
}
