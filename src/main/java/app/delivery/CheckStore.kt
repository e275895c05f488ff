package app.delivery

/**
 * The backend API of delivery packaging.
 */
interface CheckStore
