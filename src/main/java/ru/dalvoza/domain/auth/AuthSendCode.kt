/*
 * Parcelable record of a sent code: phone, code length, message, current method, optional next
 * method with nextTryAfter, and companyId.
 */
package ru.dalvoza.domain.auth

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class AuthSendCode(
    val phone: String,
    val codeLength: Int,
    val message: String,
    val currentMethod: AuthMethod,
    val nextTryAfter: Long,
    val nextTryMethod: AuthMethod?,
    val companyId: String,
) : Parcelable
