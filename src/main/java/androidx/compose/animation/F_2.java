/*
 * Helpers and callbacks with no shared state. It provides seeded hash steps for double and
 * boolean, list appending, and a fixed iterator of main dispatcher factories. It also provides a
 * component source returning the registrar's components, a destroy listener delegating to a static
 * method, and a task continuation that always returns -1.
 */
package androidx.compose.animation;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.components.ComponentRegistrar;

import components.ComponentSource;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ServiceConfigurationError;

import moxy.OnDestroyListener;

public final class F_2 implements ComponentSource, Continuation, OnDestroyListener {

    public static int hashDouble(double value, int seed, int multiplier) {
        // Example: Double.hashCode(0.0) is 0, so seed 7 and multiplier 31 give (0 + 7) * 31 = 217.
        return (Double.hashCode(value) + seed) * multiplier;
    }

    public static int hashBoolean(boolean value, int seed, int multiplier) {
        return (Boolean.hashCode(value) + seed) * multiplier;
    }

    public static String appendList(StringBuilder sb, List list, char c) {
        sb.append(list);
        sb.append(c);
        return sb.toString();
    }

    public static Iterator loadMainDispatcherFactory() {
        try {
            // The iterator has exactly one element, and any failure while building it is rethrown
            // as ServiceConfigurationError with the original as cause.
            return Arrays.asList(new kotlinx.coroutines.internal.q_2[]{new kotlinx.coroutines.android.a_2()}).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }

    @Override
    public List getComponents(ComponentRegistrar registrar) {
        return registrar.getComponents();
    }

    @Override
    public void onDestroy() {
        OnDestroyListener.b();
    }

    @Override
    public Object then(Task task) {
        Object value = com.google.firebase.messaging.l_2.c;
        // The task and its result are not read, and callers always get -1 boxed as an Integer.
        return -1;
    }
}
