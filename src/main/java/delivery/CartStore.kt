package delivery

/**
 * The backend API of delivery issuing (handing orders over to couriers).
 */
interface CartStore
