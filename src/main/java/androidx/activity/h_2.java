/*
 * Supplies saved-state bundles for one of two owner types, chosen by the kind passed at
 * construction.
 */
package androidx.activity;

import android.os.Bundle;

import androidx.fragment.app.F_2;

import savedstate.SavedStateRegistry;

public final class h_2 implements SavedStateRegistry.SavedStateProvider {
    public final int kind;
    public final Object owner;

    public h_2(Object obj, int i) {
        this.kind = i;
        this.owner = obj;
    }

    @Override
    // savedstate.SavedStateRegistry.SavedStateProvider
    public final Bundle saveState() {
        // Kind 0 expects a ComponentActivity owner, and any other kind casts the owner to F_2, so
        // a mismatched kind and owner throw ClassCastException.
        switch (this.kind) {
            case 0:
                return ComponentActivity.h((ComponentActivity) this.owner);
            default:
                return ((F_2) this.owner).X();
        }
    }
}
