/*
 * Lifecycle observer that passes each lifecycle event to a static ComponentActivity method,
 * together with the activity and back-press dispatcher captured at construction.
 */
package androidx.activity;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

public final class j_2 implements LifecycleEventObserver {
    public final ComponentActivity activity;
    public final OnBackPressedDispatcher dispatcher;

    public j_2(ComponentActivity componentActivity, OnBackPressedDispatcher onBackPressedDispatcher) {
        this.dispatcher = onBackPressedDispatcher;
        this.activity = componentActivity;
    }

    @Override
    public final void onStateChanged(LifecycleOwner lifecycleOwner, Lifecycle.Event event) {
        // No logic lives here, so what each event does is decided entirely by ComponentActivity.c.
        ComponentActivity.c(
            this.dispatcher,
            this.activity,
            lifecycleOwner,
            event);
    }
}
