// Stand-in for androidx.fragment (an AAR, not served as a jar on Maven Central): a transaction of fragment operations, run by its FragmentManager.
package androidx.fragment.app;

import java.util.ArrayList;

public class FragmentTransaction {

    static final int OP_ADD = 1;
    static final int OP_REPLACE = 2;
    static final int OP_REMOVE = 3;
    static final int OP_HIDE = 4;
    static final int OP_SHOW = 5;

    static final class Op {
        final int cmd;
        final Fragment fragment;
        /** Fragments that a replace took out, put back when the entry is popped. */
        final ArrayList<Fragment> removed = new ArrayList<>();

        Op(int cmd, Fragment fragment) {
            this.cmd = cmd;
            this.fragment = fragment;
        }
    }

    final FragmentManager mManager;
    final ArrayList<Op> mOps = new ArrayList<>();
    boolean mAddToBackStack;
    String mName;
    private boolean mCommitted;

    FragmentTransaction(FragmentManager manager) {
        mManager = manager;
    }

    public FragmentTransaction add(Fragment fragment, String tag) {
        return doAdd(0, fragment, tag, OP_ADD);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment) {
        return doAdd(containerViewId, fragment, null, OP_ADD);
    }

    public FragmentTransaction add(int containerViewId, Fragment fragment, String tag) {
        return doAdd(containerViewId, fragment, tag, OP_ADD);
    }

    public FragmentTransaction replace(int containerViewId, Fragment fragment, String tag) {
        if (containerViewId == 0) throw new IllegalArgumentException("Must use non-zero containerViewId");
        return doAdd(containerViewId, fragment, tag, OP_REPLACE);
    }

    private FragmentTransaction doAdd(int containerViewId, Fragment fragment, String tag, int cmd) {
        if (tag != null) {
            if (fragment.mTag != null && !tag.equals(fragment.mTag)) {
                throw new IllegalStateException("Can't change tag of fragment " + fragment + ": was " + fragment.mTag + " now " + tag);
            }
            fragment.mTag = tag;
        }
        if (containerViewId != 0) {
            if (fragment.mContainerId != 0 && fragment.mContainerId != containerViewId) {
                throw new IllegalStateException("Can't change container ID of fragment " + fragment);
            }
            fragment.mContainerId = containerViewId;
        }
        if (fragment.mFragmentManager == null) fragment.mFragmentManager = mManager;
        mOps.add(new Op(cmd, fragment));
        return this;
    }

    public FragmentTransaction remove(Fragment fragment) {
        mOps.add(new Op(OP_REMOVE, fragment));
        return this;
    }

    public FragmentTransaction hide(Fragment fragment) {
        mOps.add(new Op(OP_HIDE, fragment));
        return this;
    }

    public FragmentTransaction show(Fragment fragment) {
        mOps.add(new Op(OP_SHOW, fragment));
        return this;
    }

    public FragmentTransaction addToBackStack(String name) {
        mAddToBackStack = true;
        mName = name;
        return this;
    }

    /** Queues the transaction; it runs on the main thread's next turn or at executePendingTransactions. */
    public int commit() {
        markCommitted();
        mManager.enqueue(() -> mManager.execute(this));
        return mAddToBackStack ? mManager.getBackStackEntryCount() : -1;
    }

    /** Runs the transaction at once; it cannot go on the back stack. */
    public void commitNow() {
        if (mAddToBackStack) throw new IllegalStateException("This transaction is already being added to the back stack");
        markCommitted();
        mManager.execute(this);
    }

    private void markCommitted() {
        if (mCommitted) throw new IllegalStateException("commit already called");
        mCommitted = true;
    }
}
