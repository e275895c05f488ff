package app.payment;

import java.util.ArrayList;

import org.jetbrains.annotations.NotNull;

public final class VersionGate {
    @NotNull
    public final ArrayList versions = new ArrayList<>();

    /**
     * Returns true when the list is empty or does not contain version "2.0.5".
     */
    public final Object needsUpdate() {
        ArrayList versions = this.versions;
        // Example: ["2.0.4"] gives true and ["2.0.5", "1.0"] gives false. The new, empty list
        // gives true.
        return !versions.isEmpty() && !versions.contains("2.0.5") || versions.isEmpty();
    }
}
