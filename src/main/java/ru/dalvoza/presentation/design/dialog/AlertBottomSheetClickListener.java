/*
 * Click listener whose onClick only reads the AlertBottomSheetFragment companion object and takes
 * no further action.
 */
package ru.dalvoza.presentation.design.dialog;

import android.view.View;

public final class AlertBottomSheetClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        AlertBottomSheetFragment.Companion companion = AlertBottomSheetFragment.Companion;
    }
}
