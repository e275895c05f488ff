// Stand-in for androidx.fragment's fragment-ktx (an AAR, not served as a jar on Maven Central): commit { } over a FragmentTransaction.
package androidx.fragment.app

inline fun FragmentManager.commit(body: FragmentTransaction.() -> Unit) {
    val transaction = beginTransaction()
    transaction.body()
    transaction.commit()
}
