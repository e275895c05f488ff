package component

import ru.dalvoza.stories.presentation.StoriesViewModelImpl

/**
 * The stories graph as the stories screen reads it: the factory of its view model.
 */
interface ApiComponent {
    fun viewModelFactory(): StoriesViewModelImpl.Factory
}
