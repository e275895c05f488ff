// Stand-in for androidx.lifecycle's lifecycle-runtime Android part (an AAR, not served as a jar): the LifecycleOwner a view tree belongs to, kept as a view tag.
@file:JvmName("ViewTreeLifecycleOwner")

package androidx.lifecycle

import android.view.View

/** A tag key outside the app's (0x7f) and the framework's (0x01) resource packages. */
private const val VIEW_TREE_LIFECYCLE_OWNER = 0x7e000001

@JvmName("set")
fun View.setViewTreeLifecycleOwner(lifecycleOwner: LifecycleOwner?) {
    setTag(VIEW_TREE_LIFECYCLE_OWNER, lifecycleOwner)
}

/** The owner set on this view or the nearest ancestor that has one. */
@JvmName("get")
fun View.findViewTreeLifecycleOwner(): LifecycleOwner? {
    var view: View? = this
    while (view != null) {
        (view.getTag(VIEW_TREE_LIFECYCLE_OWNER) as? LifecycleOwner)?.let { return it }
        view = view.parent as? View
    }
    return null
}
