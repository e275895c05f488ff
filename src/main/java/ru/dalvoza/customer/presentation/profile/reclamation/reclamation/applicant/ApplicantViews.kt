package ru.dalvoza.customer.presentation.profile.reclamation.reclamation.applicant

import android.view.View
import android.widget.TextView
import ru.dalvoza.EditProfileNavigator
import ru.dalvoza.design.NumberFormatter
import ru.dalvoza.domain.profile.User

/*
 * The applicant screen's listeners under the names the screen uses, and the small view helpers it
 * calls.
 */

/** The continue button sends the application. */
typealias ContinueClickListener = SubmitClickListener

/** The consent keyword's link. */
internal typealias LinkSpan = ApplicantLinkSpan

/** The date of issue field opens the date picker. */
typealias DateClickListener = DocumentsClickListener

/** The recipient's edit icon opens the profile editor. */
typealias EditRecipientClickListener = CloseClickListener

/** The toolbar's action view. */
typealias ActionViewClickListener = ThrottledClickListener

/** Last, first and middle name, those that are set, separated by spaces. */
internal fun User.fullName(): String = listOf(lastName, firstName, middleName).filter { it.isNotBlank() }.joinToString(" ")

internal fun NumberFormatter.formatPhone(phone: String?): String = NumberFormatter.applyMask(phone)

/** The recipient field's main line. */
internal var View.value: String
    get() = (findViewById<TextView>(android.R.id.text1) ?: this as? TextView)?.text?.toString().orEmpty()
    set(text) {
        (findViewById<TextView>(android.R.id.text1) ?: this as? TextView)?.text = text
    }

/** The recipient field's second line. */
internal var View.additionalValue: String
    get() = findViewById<TextView>(android.R.id.text2)?.text?.toString().orEmpty()
    set(text) {
        findViewById<TextView>(android.R.id.text2)?.text = text
    }

internal fun EditProfileNavigator.profileEditScreen() = createEditProfileFragment()

internal fun EditProfileNavigator.isProfileChanged(data: android.content.Intent?) = isUserChanged(data)

internal fun ru.dalvoza.WebNavigator.screen(destination: screens.CommonDestination) = commonScreen(destination)
