/*
 * Marks a type that exposes a read-only String label.
 */
package app.mvi.types

public interface Labeled<R> {

    public val label: String

}
