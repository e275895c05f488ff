/*
 * Builds a Completable that fetches the company auth settings, moves to the main-thread scheduler,
 * and on success switches the app locale to the company's language, swallowing any failure so
 * subscribers only see completion.
 */
package io.galnorex.language

import androidx.appcompat.app.AppCompatDelegate
import androidx.core.os.LocaleListCompat
import app.callbacks.CallbackConsumer
import app.di.ApplicationComponent
import app.di4.AppComponent
import io.reactivex.Completable
import io.reactivex.Single
import io.reactivex.internal.functions.Functions
import io.reactivex.internal.operators.completable.CompletableOnErrorComplete
import ru.dalvoza.domain.Empty
import ru.dalvoza.domain.auth.AuthSettingsWrapper

fun applyCompanyLanguage(): Completable {

    val auth = AppComponent.INSTANCE.auth
    val companySettings = auth.fetch(Empty)
    val observed = companySettings.observeOn(ApplicationComponent.INSTANCE.rxScheduler.mainThreadScheduler())

    // Switches the app locale to the company's language when it differs from the current one.
    val applyLanguage = CallbackConsumer(0) { value ->
        val company = value as AuthSettingsWrapper
        // An empty application locale list gives null here, which never equals the company
        // language, so the locale is always set in that case, e.g. empty list versus "de".
        val currentLanguage = AppCompatDelegate.getApplicationLocales().get(0)?.language
        if (currentLanguage != company.settings.language) {
            AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(company.settings.language))
        }
    }

    val withLanguage = io.reactivex.internal.operators.single.SingleDoOnSuccess(observed, applyLanguage)
    val alwaysTrue = Functions.alwaysTrue<Throwable>()

    // The always-true predicate turns every error into completion, so a failed fetch leaves the
    // locale unchanged.
    return CompletableOnErrorComplete(io.reactivex.internal.operators.completable.CompletableFromSingle(withLanguage), alwaysTrue)
}
