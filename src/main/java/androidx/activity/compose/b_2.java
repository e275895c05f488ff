package androidx.activity.compose;

import androidx.compose.runtime.O0_2;

import kotlin.jvm.functions.Function1;

import result.ActivityResultCallback;

public final class b_2 implements ActivityResultCallback {
    public final O0_2 callbackState;

    public b_2(O0_2 state) {
        this.callbackState = state;
    }

    /**
     * The state is read on each result, so the callback current at delivery time is invoked.
     */
    @Override
    // result.ActivityResultCallback
    public final void onResult(Object obj) {
        ((Function1) this.callbackState.getValue()).invoke(obj);
    }
}
