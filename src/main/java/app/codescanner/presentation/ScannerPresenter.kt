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

    /**
     * The same disposables, under the name the scanner presenters use.
     */
    val compositeDisposable get() = disposables

    open fun onDestroy() = disposables.clear()

    /**
     * A code read by the camera or typed in goes to onCodeEntered unless the presenter handles it itself.
     */
    open fun bind(codeSource: CodeSource) = onCodeEntered(codeSource)

    open fun onCodeEntered(result: CodeSource) = Unit

    /**
     * Fills the scanner's texts once the view is attached.
     */
    open fun setUpView() = Unit

    /**
     * The scanner screen's additional button, which the presenter shows with its own text.
     */
    open fun onAdditionalButtonClicked() = Unit

    open fun onStart() = Unit
    open fun onStop() = Unit
}
