package modules

/**
 * A DI module object; ComponentProvider requires its provider to be one for the kinds it does not
 * build itself.
 */
interface Module
