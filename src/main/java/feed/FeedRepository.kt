package feed

/**
 * The feed's repository as the domain graph holds it; the graph only hands it on.
 */
interface FeedRepository
