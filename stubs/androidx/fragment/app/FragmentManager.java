// Stand-in for androidx.fragment (an AAR, not served as a jar on Maven Central): moves its fragments through their lifecycle with its host and runs transactions and the back stack.
package androidx.fragment.app;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FragmentManager {

    public interface OnBackStackChangedListener {
        void onBackStackChanged();
    }

    final FragmentActivity mHost;
    final Fragment mParent;
    int mCurState = Fragment.INITIALIZING;
    /** Added fragments, in the order they were added. */
    private final ArrayList<Fragment> mAdded = new ArrayList<>();
    /** Added fragments and those that a back stack entry keeps (removed, view destroyed). */
    private final ArrayList<Fragment> mActive = new ArrayList<>();
    private final ArrayList<FragmentTransaction> mBackStack = new ArrayList<>();
    private final ArrayList<Runnable> mPending = new ArrayList<>();
    private final ArrayList<OnBackStackChangedListener> mBackStackListeners = new ArrayList<>();
    private final Map<String, Bundle> mResults = new HashMap<>();
    private final Map<String, ResultListenerHolder> mResultListeners = new HashMap<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mExecScheduled;
    private final Runnable mExecCommit = () -> {
        mExecScheduled = false;
        executePendingTransactions();
    };

    FragmentManager(FragmentActivity host, Fragment parent) {
        mHost = host;
        mParent = parent;
        if (parent != null) mCurState = parent.mState;
    }

    private final FragmentFactory fragmentFactory = new FragmentFactory();

    public FragmentFactory getFragmentFactory() {
        return fragmentFactory;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    public boolean executePendingTransactions() {
        boolean didSomething = false;
        while (!mPending.isEmpty()) {
            mPending.remove(0).run();
            didSomething = true;
        }
        return didSomething;
    }

    public List<Fragment> getFragments() {
        return Collections.unmodifiableList(new ArrayList<>(mAdded));
    }

    public Fragment findFragmentById(int id) {
        for (int i = mAdded.size() - 1; i >= 0; i--) {
            Fragment f = mAdded.get(i);
            if (f.mContainerId == id) return f;
        }
        for (int i = mActive.size() - 1; i >= 0; i--) {
            Fragment f = mActive.get(i);
            if (f.mContainerId == id) return f;
        }
        return null;
    }

    public Fragment findFragmentByTag(String tag) {
        if (tag == null) return null;
        for (int i = mAdded.size() - 1; i >= 0; i--) {
            Fragment f = mAdded.get(i);
            if (tag.equals(f.mTag)) return f;
        }
        for (int i = mActive.size() - 1; i >= 0; i--) {
            Fragment f = mActive.get(i);
            if (tag.equals(f.mTag)) return f;
        }
        return null;
    }

    public int getBackStackEntryCount() {
        return mBackStack.size();
    }

    /** Queues a pop of the top back stack entry. */
    public void popBackStack() {
        enqueue(this::popTop);
    }

    /** Runs pending transactions, then pops the top back stack entry at once. */
    public boolean popBackStackImmediate() {
        executePendingTransactions();
        return popTop();
    }

    public void addOnBackStackChangedListener(OnBackStackChangedListener listener) {
        mBackStackListeners.add(listener);
    }

    public final void setFragmentResult(String requestKey, Bundle result) {
        ResultListenerHolder holder = mResultListeners.get(requestKey);
        if (holder != null && holder.lifecycle.getCurrentState().isAtLeast(Lifecycle.State.STARTED)) {
            holder.listener.onFragmentResult(requestKey, result);
        } else {
            mResults.put(requestKey, result);
        }
    }

    public final void setFragmentResultListener(String requestKey, LifecycleOwner lifecycleOwner, FragmentResultListener listener) {
        Lifecycle lifecycle = lifecycleOwner.getLifecycle();
        if (lifecycle.getCurrentState() == Lifecycle.State.DESTROYED) return;
        LifecycleEventObserver observer = new LifecycleEventObserver() {
            @Override
            public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_START) {
                    Bundle stored = mResults.remove(requestKey);
                    if (stored != null) listener.onFragmentResult(requestKey, stored);
                }
                if (event == Lifecycle.Event.ON_DESTROY) {
                    lifecycle.removeObserver(this);
                    mResultListeners.remove(requestKey);
                }
            }
        };
        ResultListenerHolder previous = mResultListeners.put(requestKey, new ResultListenerHolder(lifecycle, listener, observer));
        if (previous != null) previous.lifecycle.removeObserver(previous.observer);
        lifecycle.addObserver(observer);
    }

    private static final class ResultListenerHolder {
        final Lifecycle lifecycle;
        final FragmentResultListener listener;
        final LifecycleEventObserver observer;

        ResultListenerHolder(Lifecycle lifecycle, FragmentResultListener listener, LifecycleEventObserver observer) {
            this.lifecycle = lifecycle;
            this.listener = listener;
            this.observer = observer;
        }
    }

    // ---- running transactions ----

    void enqueue(Runnable action) {
        mPending.add(action);
        if (!mExecScheduled) {
            mExecScheduled = true;
            mHandler.post(mExecCommit);
        }
    }

    void execute(FragmentTransaction transaction) {
        boolean keep = transaction.mAddToBackStack;
        for (FragmentTransaction.Op op : transaction.mOps) {
            Fragment f = op.fragment;
            switch (op.cmd) {
                case FragmentTransaction.OP_ADD:
                    addFragment(f);
                    break;
                case FragmentTransaction.OP_REPLACE:
                    for (Fragment old : new ArrayList<>(mAdded)) {
                        if (old != f && old.mContainerId == f.mContainerId) {
                            op.removed.add(old);
                            removeFragment(old, keep);
                        }
                    }
                    if (!mAdded.contains(f)) addFragment(f);
                    break;
                case FragmentTransaction.OP_REMOVE:
                    removeFragment(f, keep);
                    break;
                case FragmentTransaction.OP_HIDE:
                    setHidden(f, true);
                    break;
                case FragmentTransaction.OP_SHOW:
                    setHidden(f, false);
                    break;
            }
        }
        if (keep) {
            mBackStack.add(transaction);
            notifyBackStackChanged();
        }
    }

    private boolean popTop() {
        if (mBackStack.isEmpty()) return false;
        FragmentTransaction transaction = mBackStack.remove(mBackStack.size() - 1);
        for (int i = transaction.mOps.size() - 1; i >= 0; i--) {
            FragmentTransaction.Op op = transaction.mOps.get(i);
            Fragment f = op.fragment;
            switch (op.cmd) {
                case FragmentTransaction.OP_ADD:
                    removeFragment(f, false);
                    break;
                case FragmentTransaction.OP_REPLACE:
                    removeFragment(f, false);
                    for (Fragment old : op.removed) addFragment(old);
                    break;
                case FragmentTransaction.OP_REMOVE:
                    addFragment(f);
                    break;
                case FragmentTransaction.OP_HIDE:
                    setHidden(f, false);
                    break;
                case FragmentTransaction.OP_SHOW:
                    setHidden(f, true);
                    break;
            }
        }
        notifyBackStackChanged();
        return true;
    }

    private void notifyBackStackChanged() {
        for (OnBackStackChangedListener listener : new ArrayList<>(mBackStackListeners)) {
            listener.onBackStackChanged();
        }
    }

    private void addFragment(Fragment f) {
        if (mAdded.contains(f)) throw new IllegalStateException("Fragment already added: " + f);
        if (f.mFragmentManager != null && f.mFragmentManager != this) {
            throw new IllegalStateException("Fragment " + f + " is already attached to another FragmentManager");
        }
        mAdded.add(f);
        if (!mActive.contains(f)) mActive.add(f);
        f.mAdded = true;
        moveToState(f);
    }

    /** keep: a back stack entry holds the fragment, so only its view goes. */
    private void removeFragment(Fragment f, boolean keep) {
        mAdded.remove(f);
        f.mAdded = false;
        if (!keep) mActive.remove(f);
        moveToState(f, keep ? Fragment.CREATED : Fragment.INITIALIZING);
        if (!keep) {
            f.mHidden = false;
            f.mContainerId = 0;
            f.mTag = null;
            f.mFragmentManager = null;
        }
    }

    private void setHidden(Fragment f, boolean hidden) {
        if (f.mHidden == hidden) return;
        f.mHidden = hidden;
        f.performHiddenChanged(hidden);
    }

    // ---- states ----

    void dispatchState(int state) {
        mCurState = state;
        ArrayList<Fragment> fragments = new ArrayList<>(mActive);
        if (state < Fragment.RESUMED) Collections.reverse(fragments);
        for (Fragment f : fragments) moveToState(f);
        if (state == Fragment.INITIALIZING) {
            mActive.clear();
            mAdded.clear();
            mBackStack.clear();
            mPending.clear();
        } else {
            executePendingTransactions();
        }
    }

    private void moveToState(Fragment f) {
        moveToState(f, f.mAdded ? Fragment.RESUMED : Fragment.CREATED);
    }

    private void moveToState(Fragment f, int limit) {
        int target = Math.min(limit, mCurState);
        while (f.mState < target) {
            switch (f.mState) {
                case Fragment.INITIALIZING:
                    if (f.mHost == null) f.performAttach(mHost, this, mParent);
                    f.performCreate();
                    break;
                case Fragment.CREATED:
                    f.performCreateView(findContainer(f));
                    break;
                case Fragment.VIEW_CREATED:
                    f.performStart();
                    break;
                default:
                    f.performResume();
                    break;
            }
        }
        while (f.mState > target) {
            switch (f.mState) {
                case Fragment.RESUMED:
                    f.performPause();
                    break;
                case Fragment.STARTED:
                    f.performStop();
                    break;
                case Fragment.VIEW_CREATED:
                    f.performDestroyView();
                    break;
                default:
                    f.performDestroy();
                    break;
            }
        }
        if (target == Fragment.INITIALIZING && f.mHost != null) f.performDetach();
    }

    private ViewGroup findContainer(Fragment f) {
        if (f.mContainerId == 0) return null;
        View view;
        if (mParent != null) {
            View parentView = mParent.getView();
            view = parentView == null ? null : parentView.findViewById(f.mContainerId);
        } else {
            view = mHost.findViewById(f.mContainerId);
        }
        if (!(view instanceof ViewGroup)) {
            throw new IllegalArgumentException("No view found for id 0x" + Integer.toHexString(f.mContainerId)
                    + " for fragment " + f);
        }
        return (ViewGroup) view;
    }

    // ---- menus ----

    boolean dispatchCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        boolean show = false;
        for (Fragment f : new ArrayList<>(mAdded)) show |= f.performCreateOptionsMenu(menu, inflater);
        return show;
    }

    boolean dispatchPrepareOptionsMenu(Menu menu) {
        boolean show = false;
        for (Fragment f : new ArrayList<>(mAdded)) show |= f.performPrepareOptionsMenu(menu);
        return show;
    }

    boolean dispatchOptionsItemSelected(MenuItem item) {
        for (Fragment f : new ArrayList<>(mAdded)) {
            if (f.performOptionsItemSelected(item)) return true;
        }
        return false;
    }
}
