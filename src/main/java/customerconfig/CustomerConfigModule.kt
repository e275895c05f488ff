package customerconfig

/**
 * Module object of the analytics component's configuration bindings (random numbers, event ids,
 * event mapping); carries no state.
 */
class CustomerConfigModule
