// Stand-in for androidx.activity (an AAR, not served as a jar on Maven Central): receives a parsed activity result.
package androidx.activity.result

fun interface ActivityResultCallback<O> {
    fun onActivityResult(result: O)
}
