/*
 * Forwards each checked-state change of a compound button to the presenter as the no-shops notice
 * visibility.
 */
package ru.dalvoza.shops

import android.widget.CompoundButton

class ShopsCheckedListener(private val fragment: ShopsFragment) : CompoundButton.OnCheckedChangeListener {
    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        fragment.getPresenter().setNoShopsNoticeVisible(isChecked)
    }
}
