/*
 * Dialog click handler that passes its fixed region to the presenter's selectRegion, whichever
 * item index was clicked.
 */
package ru.dalvoza.shops

import viewmapping.ShopArea
import android.content.DialogInterface

class RegionSelectListener(
    private val fragment: ShopsFragment,
    private val region: ShopArea
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        fragment.getPresenter().selectRegion(region)
    }
}
