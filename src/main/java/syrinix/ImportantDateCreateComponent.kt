/*
 * Component contract that exposes, as createState, the factory for
 * CreateImportantDateTypeViewModelImpl.
 */
package syrinix

import ru.dalvoza.syrinix.create.presentation.CreateImportantDateTypeViewModelImpl

interface ImportantDateCreateComponent {
    val createState: CreateImportantDateTypeViewModelImpl.Factory
}
