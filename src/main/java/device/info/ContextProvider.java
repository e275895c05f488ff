/*
 * Exposes an Android Context and a raw HashSet of identifiers.
 */
package device.info;

import android.content.Context;

import androidx.annotation.NonNull;

import java.util.HashSet;

public interface ContextProvider {
    @NonNull
    Context getContext();

    @NonNull
    HashSet getIdentifiers();
}
