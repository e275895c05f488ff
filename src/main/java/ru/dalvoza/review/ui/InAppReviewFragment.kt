/*
 * Shows an in-app review prompt for whichever store the view model reports, then returns to the
 * previous screen. A LaunchedEffect collects the view model's labels. A Store label picks the
 * Google Play, RuStore or AppGallery path, and NoLabel goes straight back. Each path ends in
 * navigateBack on success and on failure, so the screen does not stay open. The AppGallery path
 * returns through reviewLauncher's result callback.
 */
package ru.dalvoza.review.ui

import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import com.google.android.play.core.review.ReviewManagerFactory
import com.google.android.play.core.review.testing.FakeReviewManager
import config.SdkConfig
import keeper.instanceKeeper as scopeOf
import kotlinx.coroutines.flow.collectLatest
import app.navigation.BackCommand2 as BackCommand
import ru.vk.store.sdk.review.model.ReviewInfo
import ru.dalvoza.presentation.base.ComposeFragment
import ru.dalvoza.presentation.base.findRouter
import ru.dalvoza.review.di.InAppReviewInjector
import ru.dalvoza.review.presentation.ReviewViewModel
import ru.dalvoza.review.presentation.ReviewViewModel.ReviewViewModelLabel
import ru.dalvoza.core.buildvars.PublishMarketType as Store
import ru.rustore.sdk.core.config.SdkType
import ru.rustore.sdk.core.tasks.OnCompleteListener
import ru.vk.store.sdk.review.RuStoreReviewManager

class InAppReviewFragment : ComposeFragment() {

  /**
   * Built lazily on first access, so the injector component is read only when content first uses
   * it; the subcomponent is created with the scope from scopeOf(this).
   */
  val viewModel: ReviewViewModel by lazy {
    InAppReviewInjector.component.value
      .reviewViewModelSubcomponentFactory()
      .create(scopeOf(this))
  }

  /**
   * Registered as a property initializer because the Activity Result API requires registration
   * before the fragment is started; any result, including a cancel, returns to the previous
   * screen.
   */
  val reviewLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
    ActivityResultContracts.StartActivityForResult(),
  ) { navigateBack() }

  @Composable
  override fun content() {
    // Keyed on viewModel, so collection restarts only if that instance changes. collectLatest
    // cancels handling of a label when a newer one arrives, but listeners already attached to
    // tasks still fire.
    LaunchedEffect(viewModel) {
      viewModel.labels.collectLatest { label ->
        when (label) {
          is ReviewViewModelLabel.Store -> {
            when (label.store) {
              Store.GOOGLE_PLAY -> {
                // Internal builds use the testing FakeReviewManager, so no real Play review dialog
                // is requested.
                val reviewManager = if (label.isInternalBuild) {
                  FakeReviewManager(requireContext())
                } else {
                  ReviewManagerFactory.create(requireContext())
                }

                val request = reviewManager.requestReviewFlow()
                request.addOnCompleteListener { task ->
                  if (task.isSuccessful) {
                    // The launch needs the ReviewInfo from the successful request. Its completion
                    // does not say whether the user reviewed, so back navigation follows either
                    // way.
                    val flow = reviewManager.launchReviewFlow(requireActivity(), task.result)
                    flow.addOnCompleteListener {
                      navigateBack()
                    }
                  } else {
                    navigateBack()
                  }
                }
              }

              Store.RU_STORE -> {
                val context = requireContext()
                val sdkType = SdkType.KOTLIN.a()
                // передаёт в аналитику RuStore пакет приложения и тип SDK
                ru.vk.store.sdk.analytics.a_2.a(context, context.packageName, SdkConfig(sdkType))

                val reviewManager = RuStoreReviewManager(context.applicationContext)

                // метод requestReviewFlow() создает и возвращает объект reviewInfo, необходимый для запуска окна отзыва
                reviewManager.requestReviewFlow()
                  .addOnCompleteListener(object : OnCompleteListener<ReviewInfo> {
                    override fun onSuccess(result: ReviewInfo) {
                      // метод launchReviewFlow() запускает окно для оценки приложения
                      reviewManager.launchReviewFlow(result)
                        .addOnCompleteListener(object : OnCompleteListener<Unit> {
                          override fun onSuccess(result: Unit) {
                            // успешно открыли окно оценки приложения
                            navigateBack()
                          }

                          override fun onFailure(throwable: Throwable) {
                            // не удалось открыть окно оценки приложения
                            navigateBack()
                          }
                        })
                    }

                    override fun onFailure(throwable: Throwable) {
                      // не удалось получить объект reviewInfo
                      navigateBack()
                    }
                  })
              }

              Store.APP_GALLERY -> {
                val intentRateAndReview =
                  Intent("com.huawei.appmarket.intent.action.guidecomment")
                intentRateAndReview.setPackage("com.huawei.appmarket")

                // resolveActivity returns null when nothing handles this action in that package,
                // and launching would then throw, so the screen goes back at once.
                if (intentRateAndReview.resolveActivity(requireContext().packageManager) != null) {
                  reviewLauncher.launch(intentRateAndReview)
                } else {
                  navigateBack()
                }
              }

            }
          }

          is ReviewViewModelLabel.NoLabel -> navigateBack()
        }
      }
    }
  }

  /**
   * Shared exit for every branch: runs BackCommand on the router found for this fragment.
   */
  fun navigateBack() {
    findRouter().execute(BackCommand)
  }
}
