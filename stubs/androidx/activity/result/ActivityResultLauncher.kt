// Stand-in for androidx.activity (an AAR, not served as a jar on Maven Central): starts a registered activity-result request.
package androidx.activity.result

abstract class ActivityResultLauncher<I> {
    abstract fun launch(input: I)
}
