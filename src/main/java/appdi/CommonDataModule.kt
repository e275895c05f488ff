package appdi

/**
 * Module object of the common data components; carries no state.
 */
class CommonDataModule
