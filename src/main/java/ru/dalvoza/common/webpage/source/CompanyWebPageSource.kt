/*
 * Builds a web page URL from auth settings: each read of url maps component.auth.fetch(Empty)
 * through getField, which subclasses implement to pick the string.
 */
package ru.dalvoza.common.webpage.source

import app.di4.AppComponent
import io.reactivex.Single
import ru.dalvoza.domain.Empty
import ru.dalvoza.domain.auth.AuthSettingsWrapper
import webpage.WebPageSource

abstract class CompanyWebPageSource : WebPageSource {
    override val url: Single<String>
        get() {
            val component = AppComponent.INSTANCE
            return component.auth.fetch(Empty)
                .map(::getField)
        }

    abstract fun getField(company: AuthSettingsWrapper): String
}
