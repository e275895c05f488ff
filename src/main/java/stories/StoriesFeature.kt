package stories

import ru.dalvoza.DefaultStoriesFactory
import ru.dalvoza.StoriesFactory

/**
 * The stories feature, registered with the feature registry at start.
 */
object StoriesFeature : StoriesFactory by DefaultStoriesFactory()
