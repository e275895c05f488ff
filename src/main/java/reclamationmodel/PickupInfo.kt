package reclamationmodel

/**
 * Where and when a returned item is collected, as the details screen shows it. The details view
 * state only carries it; no field of it is read yet.
 */
class PickupInfo
