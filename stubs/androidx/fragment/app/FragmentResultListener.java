// Stand-in for androidx.fragment (an AAR, not served as a jar on Maven Central): receives a result set on a FragmentManager.
package androidx.fragment.app;

import android.os.Bundle;

public interface FragmentResultListener {
    void onFragmentResult(String requestKey, Bundle result);
}
