package app.codescanner.presentation

import ru.dalvoza.code_scanner.presentation.code.CodeSource

abstract class ScannerPresenter<T : AuthDataSource> {
    lateinit var view: ScannerView
    var viewContainer: AuthDataSource? = null
    val disposables = io.reactivex.disposables.CompositeDisposable()

    /**
     * Throws UninitializedPropertyAccessException if view has not yet been assigned.
     */
    fun requireView() = view

    abstract fun onDestroy()

    abstract fun bind(codeSource: CodeSource)

    open fun onStart() = Unit
    open fun onStop() = Unit
}
