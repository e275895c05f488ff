/*
 * Plain mutable pair of a reflective Method and an enabled flag.
 */
package app.payment;

import java.lang.reflect.Method;

public final class ReflectiveHandler {
    public boolean enabled;
    public Method method;
}
