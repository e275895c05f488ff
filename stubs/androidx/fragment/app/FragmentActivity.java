// Stand-in for androidx.fragment (an AAR, not served as a jar on Maven Central): an Activity whose FragmentManager follows its lifecycle.
package androidx.fragment.app;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseArray;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import static android.view.Window.FEATURE_OPTIONS_PANEL;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;

public class FragmentActivity extends ComponentActivity {

    private final FragmentManager mFragments = new FragmentManager(this, null);
    /** Requests that fragments started, by request code, so results go back to them. */
    private final SparseArray<Fragment> mFragmentRequests = new SparseArray<>();

    public FragmentActivity() {
        super();
        OnBackPressedCallback popBackStack = new OnBackPressedCallback(false) {
            @Override
            public void handleOnBackPressed() {
                mFragments.popBackStackImmediate();
            }
        };
        mFragments.addOnBackStackChangedListener(() -> popBackStack.setEnabled(mFragments.getBackStackEntryCount() > 0));
        getOnBackPressedDispatcher().addCallback(popBackStack);
    }

    public FragmentManager getSupportFragmentManager() {
        return mFragments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mFragments.dispatchState(Fragment.CREATED);
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (mFragments.mCurState < Fragment.VIEW_CREATED) mFragments.dispatchState(Fragment.VIEW_CREATED);
        mFragments.executePendingTransactions();
        mFragments.dispatchState(Fragment.STARTED);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        onResumeFragments();
    }

    /** Resumes the fragments; called after the activity has resumed. */
    protected void onResumeFragments() {
        mFragments.dispatchState(Fragment.RESUMED);
    }

    @Override
    protected void onPause() {
        mFragments.dispatchState(Fragment.STARTED);
        super.onPause();
    }

    @Override
    protected void onStop() {
        mFragments.dispatchState(Fragment.VIEW_CREATED);
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        mFragments.dispatchState(Fragment.INITIALIZING);
        super.onDestroy();
    }

    // ---- menus ----

    @Override
    public boolean onCreatePanelMenu(int featureId, Menu menu) {
        boolean show = super.onCreatePanelMenu(featureId, menu);
        if (featureId == FEATURE_OPTIONS_PANEL) show |= mFragments.dispatchCreateOptionsMenu(menu, getMenuInflater());
        return show;
    }

    @Override
    public boolean onPreparePanel(int featureId, View view, Menu menu) {
        boolean show = super.onPreparePanel(featureId, view, menu);
        if (featureId == FEATURE_OPTIONS_PANEL) show |= mFragments.dispatchPrepareOptionsMenu(menu);
        return show;
    }

    @Override
    public boolean onMenuItemSelected(int featureId, MenuItem item) {
        if (super.onMenuItemSelected(featureId, item)) return true;
        return mFragments.dispatchOptionsItemSelected(item);
    }


    // ---- results for fragments ----

    void startActivityFromFragment(Fragment fragment, Intent intent, int requestCode) {
        if (requestCode != -1) mFragmentRequests.put(requestCode, fragment);
        startActivityForResult(intent, requestCode);
    }

    void requestPermissionsFromFragment(Fragment fragment, String[] permissions, int requestCode) {
        mFragmentRequests.put(requestCode, fragment);
        requestPermissions(permissions, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Fragment fragment = mFragmentRequests.get(requestCode);
        if (fragment != null) {
            mFragmentRequests.remove(requestCode);
            fragment.onActivityResult(requestCode, resultCode, data);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Fragment fragment = mFragmentRequests.get(requestCode);
        if (fragment != null) {
            mFragmentRequests.remove(requestCode);
            fragment.onRequestPermissionsResult(requestCode, permissions, grantResults);
            return;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }
}
