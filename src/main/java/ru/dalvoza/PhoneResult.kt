package ru.dalvoza

/**
 * The phone the phone editor hands back; the same class as ResultPhone.
 */
typealias PhoneResult = ResultPhone
