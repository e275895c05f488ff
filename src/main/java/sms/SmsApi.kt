package sms

/**
 * The SMS API that SmsRetrieverClient keeps.
 */
interface SmsApi
