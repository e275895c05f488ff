package checks

/**
 * The provision null checks (see provision.ProvisionChecks).
 */
typealias ProvisionChecks = provision.ProvisionChecks
