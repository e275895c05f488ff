package bankid

/**
 * Result of a successful sign-in through the bank app, handed to the SDK flow as
 * SdkEvent.HandleBankAuthorization.
 */
class BankIdResultModel
