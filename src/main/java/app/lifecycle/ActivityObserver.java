/*
 * Lets an object attach to, then detach from, a non-null Activity.
 */
package app.lifecycle;

import android.app.Activity;

import androidx.annotation.NonNull;

public interface ActivityObserver {

    void subscribe(@NonNull Activity activity);

    void unsubscribe(@NonNull Activity activity);
}
