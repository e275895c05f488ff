/*
 * Single check that reports whether a given String value is valid.
 */
package app.payment;

public interface ValidityChecker {
    boolean isValid(String value);
}
