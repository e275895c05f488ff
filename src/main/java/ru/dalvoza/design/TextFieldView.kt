package ru.dalvoza.design

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView

/**
 * A read-only field of the order details screen: the text the layout or the screen sets on it.
 */
class TextFieldView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : TextView(context, attrs, defStyleAttr)
