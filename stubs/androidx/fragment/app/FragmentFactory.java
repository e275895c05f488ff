// Stand-in for androidx.fragment (an AAR, not served as a jar on Maven Central): the factory a FragmentManager hands to the screens that create its fragments.
package androidx.fragment.app;

public class FragmentFactory {
}
