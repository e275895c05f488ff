/*
 * A single-method interface yielding an int, so it can be implemented with a lambda.
 */
package device.info;

public interface IntProvider {
    int getValue();
}
