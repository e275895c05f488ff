package support

/**
 * Module object of the support storage (biometric toggle); carries no state.
 */
class SupportModule
