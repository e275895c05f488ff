package presentationdi

/**
 * Module instance the customer graph keeps; routers are read from NavigationRouters.
 */
class RouterModule
