package ui

/**
 * Module object of the analytics component's configuration bindings, as the analytics service
 * names it.
 */
typealias SaveClickListener = customerconfig.CustomerConfigModule
