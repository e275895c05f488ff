package ru.dalvoza.customer.presentation.main

import android.content.Intent

// Запускает Activity с заданным Intent при клике по баннеру.
internal class BannerClickHandler(private val receiver: StoreMainFragment) : (Intent) -> Unit {
    /**
     * The intent is started through the fragment, so the fragment must still be attached.
     */
    override fun invoke(intent: Intent) {
        receiver.startActivity(intent)
    }
}
