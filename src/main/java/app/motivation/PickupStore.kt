package app.motivation

/**
 * The backend API of the pickup staff's motivation (bonus) summary.
 */
interface PickupStore
