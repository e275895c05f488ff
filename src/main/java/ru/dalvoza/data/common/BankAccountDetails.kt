/*
 * JSON model of one bank suggestion; lateinit fields throw if read before parsing fills them.
 */
package ru.dalvoza.data.common

import json.JsonField

class BankAccountDetails {
    @JsonField("value")
    lateinit var value: String

    @JsonField("bic")
    lateinit var bic: String

    @JsonField("correspondent_account")
    lateinit var correspondentAccount: String
}
