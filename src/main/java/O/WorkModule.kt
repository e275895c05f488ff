package O

/**
 * Module object of the analytics component's configuration bindings.
 */
typealias WorkModule = customerconfig.CustomerConfigModule
