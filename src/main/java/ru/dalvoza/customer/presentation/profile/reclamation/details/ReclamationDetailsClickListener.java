/*
 * Dialog click listener for the reclamation details screen; its onClick reads
 * ReclamationDetailsFragment.companion whatever the dialog or button.
 */
package ru.dalvoza.customer.presentation.profile.reclamation.details;

import android.content.DialogInterface;

public final class ReclamationDetailsClickListener implements DialogInterface.OnClickListener {
    public ReclamationDetailsClickListener() {
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(final DialogInterface dialog, final int which) {
        ReclamationDetailsFragment.Companion companion = ReclamationDetailsFragment.companion;
    }
}
