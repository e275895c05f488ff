// Stand-in for androidx.fragment (an AAR, not served as a jar on Maven Central): a Fragment that shows its view in a Dialog while started.
package androidx.fragment.app;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;

public class DialogFragment extends Fragment implements DialogInterface.OnCancelListener, DialogInterface.OnDismissListener {

    public static final int STYLE_NORMAL = 0;
    public static final int STYLE_NO_TITLE = 1;

    private int mStyle = STYLE_NORMAL;
    private int mTheme = 0;
    private Dialog mDialog;
    private boolean mDismissed = true;

    public DialogFragment() {
        super();
    }

    public void setStyle(int style, int theme) {
        mStyle = style;
        if (theme != 0) mTheme = theme;
    }

    public int getTheme() {
        return mTheme;
    }

    public Dialog getDialog() {
        return mDialog;
    }

    public final Dialog requireDialog() {
        if (mDialog == null) throw new IllegalStateException("DialogFragment " + this + " does not have a Dialog.");
        return mDialog;
    }

    public void show(FragmentManager manager, String tag) {
        mDismissed = false;
        manager.beginTransaction().add(this, tag).commit();
    }

    public void showNow(FragmentManager manager, String tag) {
        mDismissed = false;
        manager.beginTransaction().add(this, tag).commitNow();
    }

    public void dismiss() {
        dismissInternal(false);
    }

    public void dismissAllowingStateLoss() {
        dismissInternal(false);
    }

    private void dismissInternal(boolean fromOnDismiss) {
        if (mDismissed) return;
        mDismissed = true;
        if (mDialog != null) {
            mDialog.setOnDismissListener(null);
            mDialog.dismiss();
        }
        FragmentManager manager = getFragmentManager();
        if (manager != null) {
            FragmentTransaction transaction = manager.beginTransaction().remove(this);
            if (fromOnDismiss) transaction.commitNow();
            else transaction.commit();
        }
    }

    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(requireContext(), getTheme());
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        dismissInternal(true);
    }

    @Override
    LayoutInflater onGetLayoutInflater(Bundle savedInstanceState) {
        LayoutInflater inflater = super.onGetLayoutInflater(savedInstanceState);
        if (mDialog == null && showsDialog() && mState < STARTED && mHost != null) {
            mDialog = onCreateDialog(savedInstanceState);
            if (mStyle == STYLE_NO_TITLE) mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            mDialog.setOnCancelListener(this);
            mDialog.setOnDismissListener(this);
        }
        return mDialog == null ? inflater : inflater.cloneInContext(mDialog.getContext());
    }

    /** Added without a container, it shows in a dialog; with one, it is an ordinary fragment view. */
    private boolean showsDialog() {
        return mContainerId == 0;
    }

    @Override
    void performCreateView(ViewGroup container) {
        mDismissed = false;
        super.performCreateView(showsDialog() ? null : container);
        if (mDialog != null && getView() != null) mDialog.setContentView(getView());
    }

    @Override
    void performStart() {
        super.performStart();
        if (mDialog != null) mDialog.show();
    }

    @Override
    void performStop() {
        super.performStop();
        if (mDialog != null) mDialog.hide();
    }

    @Override
    void performDestroyView() {
        Dialog dialog = mDialog;
        super.performDestroyView();
        if (dialog != null) {
            dialog.setOnDismissListener(null);
            dialog.dismiss();
        }
        mDialog = null;
    }
}
