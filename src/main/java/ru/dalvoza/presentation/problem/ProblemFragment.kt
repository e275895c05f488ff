/*
 * Hosts a problem-report screen that picks one of several presenters by the screen's presenter
 * type, binds it to a shared view component and sends the entered reasons, comment and photos back
 * to the caller. Arguments supply an InputScreenParams that drives both the view setup and the
 * presenter choice. When the user submits, the result goes out through a ResultRouter if one was
 * passed; otherwise it goes out as an Intent to the target fragment after navigating back. The
 * resultDelivered flag ties submission to onDestroy, so the caller gets either one success result
 * or one cancellation. Presenter state goes into the saved-instance bundle and is restored from
 * it, and dialogs the fragment shows report back to it through onActivityResult.
 */
package ru.dalvoza.presentation.problem

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.fragment.app.DialogFragment
import cancel.CancelProblem
import app.di.ApplicationComponent as CoreComponent
import app.core.CoreComponent as DataComponent
import delivery.DeliveryDomainSource
import app.buildvars.FeatureRegistryHolder
import issue.IssuingResult
import issuing.GetIssuingTaskUseCase
import app.navigation.BackCommand2
import reclamation.ReclamationResult
import ru.dalvoza.PhotoPreviewRouter
import ru.dalvoza.R
import ru.dalvoza.di.ProblemComponent
import ru.dalvoza.di.TaskComponent
import ru.dalvoza.di.TaskComponentHolder
import ru.dalvoza.domain.task.CancelReason
import ru.dalvoza.domain.task.GetTaskByTypeUseCase
import ru.dalvoza.domain.task.ReturnTaskProblemType
import ru.dalvoza.presentation.base.ActionBarFragment
import ru.dalvoza.presentation.base.KeyboardVisibilityTracker
import ru.dalvoza.presentation.base.arch.ComponentBinder
import ru.dalvoza.presentation.base.arch.Presenter
import ru.dalvoza.presentation.base.extension.ColorSource
import ru.dalvoza.presentation.base.extension.clearToolbarInSafety
import ru.dalvoza.presentation.base.extension.getTintedDrawable
import ru.dalvoza.presentation.base.navigation.ResultRouter
import ru.dalvoza.presentation.base.navigation.setResultIntent
import ru.dalvoza.presentation.photo.PhotoItem
import ru.dalvoza.presentation.problem.courier.CancelProductProblemPresenter
import ru.dalvoza.presentation.problem.customer.reclamation.CustomerReturnsPresenter
import ru.dalvoza.presentation.problem.retail.collecting.CollectionProblemPresenter
import ru.dalvoza.presentation.problem.retail.issuingorder.IssuingProblemPresenter
import ru.dalvoza.presentation.problem.retail.packagingdelivery.ProductProblemDetailsPresenter
import ru.dalvoza.presentation.problem.retail.packagingdelivery.ProductProblemSelectReasonPresenter
import ru.dalvoza.presentation.problem.retail.returns.ReturnsDetailsProblemPresenter
import ru.dalvoza.presentation.problem.retail.returns.ReturnsSelectReasonProblemPresenter
import ru.dalvoza.presentation.problem.retail.unpack.ShippingUnpackDetailsProblemPresenter
import ru.dalvoza.presentation.problem.retail.unpack.ShippingUnpackSelectReasonProblemPresenter
import app.presentation.screens.EmptyPresenter

class ProblemFragment :
    ActionBarFragment<EmptyPresenter>(R.layout.fragment_input_params) {

    /**
     * Reads and unparcels the arguments on every access. A missing "params" entry throws
     * RuntimeException.
     */
    val params: InputScreenParams
        get() = requireArguments().getParcelable("params") ?: throw RuntimeException("Screen params required!")

    /**
     * Holds the bindings and disposables made by bind() in onViewCreated. onDestroyView stops and
     * clears them.
     */
    val binder = ComponentBinder()

    /**
     * Created in onViewCreated. onActivityResult forwards every result to its resultHandler.
     */
    lateinit var viewComponent: ProblemViewComponentImpl

    /**
     * The presenter actually in use, because the base class is given only EmptyPresenter. It stays
     * null until onViewCreated runs, so onSaveInstanceState reaches it through a safe call.
     */
    var presenter2: Presenter? = null

    /**
     * Created for each view in onViewCreated. Its layoutPending flag decides whether dialogs are
     * delayed, and its layout listener is removed in onDestroyView.
     */
    lateinit var keyboardListener: KeyboardVisibilityTracker

    /**
     * Результат уже передан вызывающему фрагменту
     */
    var resultDelivered = false

    /**
     * The base class receives a placeholder presenter before its own attach logic runs. The real
     * presenter is built later, per view.
     */
    override fun onAttach(context: Context) {
        attachPresenter(EmptyPresenter)
        super.onAttach(context)
    }

    /**
     * Builds the view component, picks the presenter, restores its state and binds the two, in
     * that order.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The tracker is marked as listening before its layout listener is registered.
        // onDestroyView checks that same flag before it unregisters.
        keyboardListener = KeyboardVisibilityTracker(requireActivity(), view, null)
        keyboardListener.isListening = true
        keyboardListener.rootView.viewTreeObserver.addOnGlobalLayoutListener(keyboardListener.layoutListener)
        with(binder) {
            // Reads the arguments once into a local, so the getter does not unparcel them again
            // for every field used below.
            val params = params
            val presenterType = params.presenterType
            viewComponent = ProblemViewComponentImpl(
                view as ViewGroup,
                presenterType.rejectedProductDelegate,
                presenterType.returnProductDelegate,
                params.withProblemDescription,
                params.withProcessedProductsCount,
                params.commentRequired,
                presenterType.withReasons,
                params.showProductSelection,
                params.withAddress,
                params.processedProductsCount,
                { photos, position ->
                    checkNotNull(FeatureRegistryHolder.registry.get(PhotoPreviewRouter::class.java))
                        .createPhotoPreviewFragment(position, photos)
                        .showNow(parentFragmentManager, "photo_view")
                },
                { cancelReasons, photos, comment ->

                    val router = arguments?.getSerializable("result_router") as? ResultRouter<ReclamationResult>
                    // With a router, the reclamation result is handed to the router alone. There
                    // is no back command and no Intent, but the delivery flag is still set so
                    // onDestroy sends no cancellation.
                    if (router != null) {
                        router.showResult(
                            result = ReclamationResult(
                                comment = comment,
                                reasons = cancelReasons,
                                photos = photos.map { it.uri }
                            ),
                            fragment = this@ProblemFragment
                        )
                        resultDelivered = true
                    } else {
                        // The target fragment and its request code are read around the back
                        // command. The same target then receives the result after navigation has
                        // been issued.
                        val targetFragment = targetFragment

                        backCommand.execute(BackCommand2)
                        if (targetFragment != null) {

                            val resultIntent = when (presenterType) {
                                is PresenterType.Issuing -> {
                                    // For issuing problems the result is a single IssuingResult
                                    // under "extra.RESULT".
                                    val type = presenterType.problemType
                                    // first() throws NoSuchElementException if no reason was
                                    // selected. For an issuing submit, at least one reason must be
                                    // present.
                                    val reasonId = cancelReasons.first()
                                    val result = IssuingResult(
                                        type = type,
                                        reasonId = reasonId,
                                        comment = comment,
                                        photos = photos.map { it.uri },
                                    )
                                    Intent().putExtra("extra.RESULT", result)
                                }
                                else -> {
                                    val async = photos.map { it.uri }
                                    // putStringArrayListExtra needs an ArrayList, so the mapped
                                    // photo URIs are copied into one. The same list is reused for
                                    // the CancelProblem below.
                                    val photoList = ArrayList(async)

                                    val outIntent = Intent().putExtra("extra.COMMENT", comment)
                                        .putStringArrayListExtra("extra.PHOTOS", photoList)

                                    // Only the first selected reason is sent. When none is
                                    // selected, the "extra.CANCEL_REASON" key is left out
                                    // entirely.
                                    val deliveryCancelReason = cancelReasons.firstOrNull()
                                    if (deliveryCancelReason != null) {
                                        outIntent.putExtra("extra.CANCEL_REASON", deliveryCancelReason)
                                    }

                                    // Adds type-specific extras on top of the common comment,
                                    // photos and reason. Collection, Customer, Packaging and
                                    // Courier types add nothing.
                                    when (presenterType) {
                                        is PresenterType.Returns.Select ->
                                            outIntent.putExtra("extra.RETURN_TYPE", presenterType.problemType)

                                        is PresenterType.Returns.Details ->
                                            outIntent.putExtra("extra.RETURN_TYPE", presenterType.problem.problemType)

                                        is PresenterType.Unpack.Select ->
                                            outIntent.putExtra(
                                                "EXTRA_PROBLEM",
                                                CancelProblem.of(
                                                    problemType = presenterType.problem,
                                                    cancelReason = deliveryCancelReason?.let { reason ->
                                                        CancelReason(reason.id, reason.label, reason.state, reason.isCommentRequired, reason.isPhotoRequired)
                                                    },
                                                    comment = comment,
                                                    photos = photoList
                                                )
                                            )

                                        is PresenterType.Unpack.Details ->
                                            outIntent.putExtra(
                                                "EXTRA_PROBLEM",
                                                CancelProblem.of(
                                                    problemType = presenterType.problem,
                                                    cancelReason = deliveryCancelReason?.let { reason ->
                                                        CancelReason(reason.id, reason.label, reason.state, reason.isCommentRequired, reason.isPhotoRequired)
                                                    },
                                                    comment = comment,
                                                    photos = photoList
                                                )
                                            )

                                        else -> Unit
                                    }

                                    outIntent

                                }
                            }


                            // The same Intent is stored as this fragment's result and also passed
                            // straight to the target with RESULT_OK.
                            setResultIntent(resultIntent)

                            targetFragment.onActivityResult(
                                targetRequestCode,
                                Activity.RESULT_OK,
                                resultIntent
                            )
                        }

                        // Set even when there is no target fragment, so a later onDestroy never
                        // sends RESULT_CANCELED after a submit.
                        resultDelivered = true
                    }
                },
                params.router2
            ).apply {
                // Activities are started from the fragment, so their results come back through
                // onActivityResult and on to viewComponent.resultHandler.
                onStartActivity =
                    { intent, requestCode -> startActivityForResult(intent, requestCode) }

                // Each dialog gets this fragment as its target with the given request code, so its
                // result also arrives in onActivityResult.
                onShowDialog = { dialogFragment, requestCode, tag ->

                    val showDialog = {
                        dialogFragment.setTargetFragment(
                            this@ProblemFragment,
                            requestCode
                        )
                        dialogFragment.showNow(parentFragmentManager, tag)
                    }

                    // Пока раскладка не устоялась, показ диалога откладывается
                    if (keyboardListener.layoutPending) {
                        // While the keyboard tracker reports a pending layout, the dialog is shown
                        // 500 ms later through a runnable that holds this fragment. Otherwise it
                        // is shown at once.
                        view.postDelayed(
                            ShowDialogRunnable(
                                fragment = this@ProblemFragment,
                                showDialog = showDialog
                            ), 500
                        )
                    } else {
                        showDialog()
                    }
                }
            }
            // The when covers every PresenterType. Most branches fill the presenter from the
            // params only when savedInstanceState is null, and state restored at createState
            // covers the recreated case. Collection, Customer and Issuing set their fields every
            // time. Packaging.Select sets nothing.
            val presenter = when(presenterType) {
                is PresenterType.Collection -> {
                    // Maps the screen's collection type one-to-one onto the presenter's own task
                    // type enum.
                    val type = when (presenterType.collectionType) {
                        CollectionProblemType.COLLECT -> CollectionProblemPresenter.TaskType.COLLECT
                        CollectionProblemType.UNCOLLECT -> CollectionProblemPresenter.TaskType.UNCOLLECT
                    }

                    val taskComponent = problemComponent().taskComponent
                    CollectionProblemPresenter(
                        mainScheduler = taskComponent.coreComponent.mainScheduler(),
                        getTaskUseCase = GetTaskByTypeUseCase(taskComponent.dataComponent.taskDataSource()),
                    ).also {
                        it.taskType = type
                    }
                }
                is PresenterType.Returns.Details -> {
                    // The component is requested only so the shared TaskComponent exists. This
                    // presenter takes no dependencies from it.
                    problemComponent()
                    ReturnsDetailsProblemPresenter().apply {
                        if (savedInstanceState == null) {
                            cancelReason = presenterType.problem.reason
                            photos = presenterType.problem.photos.toPhotoItems()
                            comment = presenterType.problem.comment
                            isRejected = presenterType.problem.problemType == ReturnTaskProblemType.REJECTED
                            isReturned = presenterType.problem.problemType == ReturnTaskProblemType.REJECTED
                        }
                    }
                }

                is PresenterType.Returns.Select -> {
                    problemComponent().returnsSelectReasonFactory.create(presenterType.problemType).apply {
                        if (savedInstanceState == null) {
                            problem = presenterType.problem
                            // Starts with an empty reason list. Pre-selection comes from the
                            // problem's existing reason: a problem whose reason has id 7 gives
                            // selectedReasonIds [7], and no reason gives [].
                            setReasons(emptyList())
                            selectedReasonIds = listOfNotNull(presenterType.problem.reason?.id)
                            // Passes on the reason ids already used elsewhere, as given in the
                            // params.
                            usedReasonIds = presenterType.usedReasonIds
                        }
                    }
                }

                is PresenterType.Unpack.Details -> {
                    problemComponent()
                    ShippingUnpackDetailsProblemPresenter().apply {
                        if (savedInstanceState == null) {
                            cancelReason = presenterType.problem.cancelReason
                            comment = presenterType.problem.comment
                            photos = presenterType.problem.photos.toPhotoItems()
                            // With no cancel reason, neither the comment nor the photos are
                            // required.
                            commentRequired = presenterType.problem.cancelReason?.isCommentRequired ?: false
                            photosRequired = presenterType.problem.cancelReason?.isPhotoRequired ?: false
                        }
                    }
                }

                is PresenterType.Unpack.Select -> {
                    problemComponent().unpackSelectReasonFactory
                        .create()
                        .apply {
                            if (savedInstanceState == null) {
                                problem = presenterType.problem
                                setReasons(emptyList())
                                // Same pre-selection rule as the returns branch. A null
                                // cancelReason leaves the selection empty.
                                selectedReasonIds = listOfNotNull(presenterType.problem.cancelReason?.id)
                                usedReasonIds = presenterType.usedReasonIds
                            }
                        }
                }

                is PresenterType.Customer -> {
                    CustomerReturnsPresenter(
                        rxSchedulers = problemComponent().taskComponent.coreComponent.mainScheduler()
                    )
                        .apply {
                            // Customer reasons come straight from the params on every creation,
                            // including after a restore.
                            reclamationReasons = presenterType.reasons
                        }
                }
                is PresenterType.Issuing -> {
                    val taskComponent = problemComponent().taskComponent
                    IssuingProblemPresenter(
                        rxSchedulers = taskComponent.coreComponent.mainScheduler(),
                        getCancelProductReasons = GetIssuingTaskUseCase(taskComponent.dataComponent.taskDataSource()),
                    ).apply {
                        problemType = presenterType.problemType
                    }
                }

                is PresenterType.Packaging.Details -> {
                    problemComponent()
                    ProductProblemDetailsPresenter()
                        .apply {
                            if (savedInstanceState == null) {
                                // Details for packaging show exactly one reason, the one already
                                // recorded on the problem.
                                reasons = listOf(presenterType.problem.reason)
                                comment = presenterType.problem.comment
                                photos = presenterType.problem.photos.toPhotoItems()
                            }
                        }
                }

                is PresenterType.Packaging.Select -> {
                    val taskComponent = problemComponent().taskComponent
                    ProductProblemSelectReasonPresenter(
                        rxSchedulers = taskComponent.coreComponent.mainScheduler(),
                        getCancelTaskReasons = GetTaskByTypeUseCase(taskComponent.dataComponent.taskDataSource()),
                    )
                }

                is PresenterType.Courier -> {
                    val taskComponent = problemComponent().taskComponent
                    CancelProductProblemPresenter(
                        rxSchedulers = taskComponent.coreComponent.mainScheduler(),
                        getCancelProductReasons = DeliveryDomainSource(taskComponent.dataComponent.deliveryDataSource())
                    ).apply {
                        val param = presenterType.problem
                        // The courier problem is optional. Fields are prefilled only on a fresh
                        // start and only when a problem was passed.
                        if (savedInstanceState == null && param != null) {
                            selectedReasons = listOf(param.reason)
                            comment = param.comment
                            photos = param.photos.toPhotoItems()
                        }
                    }
                }
            }
            // Kept in the field so onSaveInstanceState can write this presenter's state.
            presenter2 = presenter
            // State is created, or restored from the bundle, before bind, so the view binds to the
            // restored values.
            presenter.stateHolder()?.createState(savedInstanceState)
            // Resolves to binder.bind through the enclosing with(binder).
            bind(viewComponent, presenter)
        }
    }

    /**
     * Lazily creates the shared TaskComponent on the holder from the two global component
     * instances, then reuses it on later calls. Each call returns that component's
     * problemComponent().
     */
    private fun problemComponent(): ProblemComponent {
        if (TaskComponentHolder.instance == null) {
            TaskComponentHolder.instance = TaskComponent(CoreComponent.INSTANCE, DataComponent.INSTANCE)
        }
        return TaskComponentHolder.instance!!.problemComponent()
    }

    /**
     * Turns stored URI strings into PhotoItem objects for the presenters' photo lists.
     */
    private fun List<String>.toPhotoItems(): List<PhotoItem> = map { PhotoItem.fromUri(it) }

    /**
     * Unregisters the layout listener only if it is still listening, then stops every binding and
     * clears the disposables before the view goes away.
     */
    override fun onDestroyView() {
        if (keyboardListener.isListening) {
            keyboardListener.rootView.viewTreeObserver.removeOnGlobalLayoutListener(keyboardListener.layoutListener)
        }
        keyboardListener.isListening = false
        binder.bindings.forEach { it.stop() }
        binder.disposables.clear()
        clearToolbarInSafety()
        super.onDestroyView()
    }

    /**
     * Runs when the fragment is destroyed without a submit. The target gets RESULT_CANCELED with
     * null data. The flag is set first, so this happens at most once.
     */
    override fun onDestroy() {
        if (!resultDelivered) {
            resultDelivered = true
            val target = targetFragment
            if (target != null) {
                target.onActivityResult(targetRequestCode, Activity.RESULT_CANCELED, null)
            }
        }
        super.onDestroy()
    }

    /**
     * Installs the view's toolbar as the action bar each time the screen becomes visible and sets
     * its title and navigation icon.
     */
    override fun onBecomeVisible() {
        val toolbar: Toolbar? = view?.findViewById(R.id.toolbar)
        val activity = activity as? AppCompatActivity
        if (activity != null) {
            activity.setSupportActionBar(toolbar)
            activity.supportActionBar?.apply {
                // The resource title is applied first and the string title second. If both are
                // set, the string title is the one shown.
                params.titleResId?.let { setTitle(it) }
                params.title?.let { setTitle(it) }
                setDisplayHomeAsUpEnabled(true)
                setHomeButtonEnabled(true)

                // BACK shows a back arrow and CANCEL shows a close icon. Either icon is tinted
                // with the colorBarOnSurfaceBright theme attribute.
                val backIcon = when (params.navigationType) {
                    NavigationIcon.BACK -> R.drawable.ic_action_back
                    NavigationIcon.CANCEL -> R.drawable.ic_action_close
                }

                setHomeAsUpIndicator(
                    getTintedDrawable(
                        backIcon,
                        ColorSource.AttrColor(R.attr.colorBarOnSurfaceBright)
                    )
                )
            }
        }
    }

    /**
     * Writes the current presenter's state into the bundle. onViewCreated later reads it back
     * through createState.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        presenter2?.stateHolder()?.applyState(outState)
        super.onSaveInstanceState(outState)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // After recreation, the fragment manager may restore the photo preview and photo-source
        // dialogs. Both are found by tag and dismissed, so they do not reappear over the rebuilt
        // screen.
        if (savedInstanceState != null) {
            // Закрываем восстановленные диалоги просмотра фото и выбора источника фото
            val photoView = (parentFragmentManager.findFragmentByTag("photo_view") as? DialogFragment)
            photoView?.dismiss()

            val chooseSource = (parentFragmentManager.findFragmentByTag("choose_photo_source") as? DialogFragment)
            chooseSource?.dismiss()
        }
    }

    /**
     * Every activity and dialog result is handed to the view component, which uses the request
     * code to route it.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        viewComponent.resultHandler(requestCode, resultCode, data)
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
