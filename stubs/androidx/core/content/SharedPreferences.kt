// Stand-in for androidx.core's core-ktx (an AAR, not served as a jar on Maven Central): SharedPreferences.edit { }.
package androidx.core.content

import android.content.SharedPreferences

inline fun SharedPreferences.edit(commit: Boolean = false, action: SharedPreferences.Editor.() -> Unit) {
    val editor = edit()
    action(editor)
    if (commit) editor.commit() else editor.apply()
}
