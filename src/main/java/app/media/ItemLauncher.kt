/*
 * Contravariant handler building an Intent from a push item or processing it.
 */
package app.media

import android.content.Intent

public interface ItemLauncher<in T : PushMessage> {

    public fun createIntent(item: @UnsafeVariance T): Intent

    public fun process(item: @UnsafeVariance T, code: Int)
}
