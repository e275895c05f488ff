/*
 * Adapts an activity result callback to a Compose State holding a Function1, so each result goes
 * to whichever function the state holds when the result arrives.
 */
package androidx.activity.compose;

import androidx.compose.runtime.State;

import kotlin.jvm.functions.Function1;

import androidx.activity.result.ActivityResultCallback;

public final class b_2 implements ActivityResultCallback {
    public final State callbackState;

    public b_2(State state) {
        this.callbackState = state;
    }

    @Override
    // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        ((Function1) this.callbackState.getValue()).invoke(obj);
    }
}
