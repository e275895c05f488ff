package fragmentresult

import androidx.fragment.app.Fragment

/**
 * The nearest parent fragment that is a [ResultCaller], else the activity when it is one, else null.
 */
fun Fragment.findResultCaller(): ResultCaller? {
    var parent = parentFragment
    while (parent != null) {
        if (parent is ResultCaller) return parent
        parent = parent.parentFragment
    }
    return activity as? ResultCaller
}
