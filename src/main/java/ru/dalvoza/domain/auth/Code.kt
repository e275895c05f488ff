package ru.dalvoza.domain.auth

/**
 * What a code request answers: how the code was sent and when the next try is allowed.
 */
typealias Code = AuthSendCode
