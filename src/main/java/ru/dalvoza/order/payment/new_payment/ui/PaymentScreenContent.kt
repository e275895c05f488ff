/*
 * Renders a payment screen in Jetpack Compose: a top bar with a close button above a body chosen
 * by the variant of PaymentScreenState. The QR-code variant draws a QR bitmap of the payment URL,
 * keeps the screen on at full brightness, and passes share, SMS, check and continue taps to
 * callbacks carried by the state. The option-list variant shows a scrollable list of payment
 * options with icons loaded by Glide, an optional check button pinned to the bottom, and a notice
 * that appears when the order is not paid yet and hides after two seconds. Apart from the close
 * button, every user action leaves through a lambda held in the state, and the composables keep
 * only the QR bitmap, the scroll position and the notice flag as local state.
 */
package ru.dalvoza.order.payment.new_payment.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.lifecycle.LifecycleOwner

import com.bumptech.glide.request.RequestOptions
import com.skydoves.landscapist.ImageOptions
import com.skydoves.landscapist.glide.GlideImage

import kotlinx.coroutines.delay

import ru.dalvoza.order.R
import ru.dalvoza.order.payment.new_payment.presentation.PaymentScreenState
import ru.dalvoza.presentation.ui.LocalNewColors as LocalQaNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography as LocalQaNewTypography
import ru.dalvoza.util.barcodes.BarcodeImages
import ru.pridano.courier.presentation.deliveries.pass.pay.select.PaymentOptionItem
import ru.pridano.design.compose.NoticeType
import ru.pridano.design.compose.QaButton
import ru.pridano.design.compose.QaCloseButton
import ru.pridano.design.compose.QaDivider
import ru.pridano.design.compose.QaErrorScreenState
import ru.pridano.design.compose.QaLoadingScreenState
import ru.pridano.design.compose.QaNotice
import ru.pridano.design.compose.QaTopAppBar
import ru.pridano.design.compose.VSpacer
import ru.pridano.design.compose.designsystem.BaseButton
import ru.pridano.design.compose.designsystem.ButtonStyles
import ru.pridano.design.compose.designsystem.ButtonVariants
import ru.pridano.design.compose.util.KeepBrightnessLifecycleAt
import ru.pridano.design.compose.util.KeepScreenOn

@Composable
fun PaymentScreenContent(
    onCloseClick: () -> Unit,
    title: String,
    state: PaymentScreenState,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier is applied first, so any size or padding it sets comes before the
    // full-size fill and the background colour.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(LocalQaNewColors.current.background)
    ) {
        QaTopAppBar(
            title = { Text(title) },
            navigationIcon = {
                QaCloseButton(onClick = onCloseClick)
            }
        )

        // The when covers all four state variants. EmptyState shows a loading indicator rather
        // than a blank body. Error hands its own throwable and retry callback to the error screen.
        when (state) {
            is PaymentScreenState.QrCode -> QrCodeScreen(state)
            is PaymentScreenState.ChoosePaymentOption -> ChoosePaymentOption(state)
            is PaymentScreenState.Error -> QaErrorScreenState(
                throwable = state.error,
                onRetryClick = state.onRetryClick
            )
            is PaymentScreenState.EmptyState -> QaLoadingScreenState()
        }
    }
}

@Composable
private fun QrCodeScreen(
    state: PaymentScreenState.QrCode,
    modifier: Modifier = Modifier,
    lifecycleOwner: LifecycleOwner = LocalLifecycleOwner.current
) {
    // Brightness and keep-screen-on are requested only while this composable is in composition.
    // The brightness is tied to lifecycleOwner, which defaults to the composition's local owner.
    KeepBrightnessLifecycleAt(lifecycleOwner = lifecycleOwner, brightness = 1f)
    KeepScreenOn()
    // The size is in dp and is converted to pixels through the current density. For example, 130dp
    // at a density of 2.0 gives a 260 by 260 pixel bitmap.
    val qrSize = 130f
    val qrImage by with(LocalDensity.current) {
        // The remember call keeps the generated bitmap across recompositions, so the QR code is
        // not encoded again each time the screen redraws.
        remember {
            derivedStateOf {
                // The !! asserts that createQrBitmap returns a bitmap. A null result throws during
                // composition instead of showing an empty image.
                BarcodeImages.createQrBitmap(
                    width = qrSize.dp.roundToPx(),
                    height = qrSize.dp.roundToPx(),
                    content = state.url
                )!!.asImageBitmap()
            }
        }
    }

    // The inner Column fills this Box. SpaceBetween puts the QR block at the top and the expiry,
    // check and continue block at the bottom, with the free space between them.
    Box(modifier = modifier) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.SpaceBetween
        ) {
            Column(
                modifier = Modifier.background(LocalQaNewColors.current.surface),
                verticalArrangement = Arrangement.SpaceBetween
            ) {
                Text(
                    text = stringResource(R.string.barcode_qr_pay),
                    modifier = Modifier.padding(16.dp),
                    color = LocalQaNewColors.current.textPrimary,
                    style = LocalQaNewTypography.current.body
                )

                Image(
                    bitmap = qrImage,
                    contentDescription = null,
                    modifier = Modifier
                        .padding(top = 8.dp, bottom = 24.dp)
                        .align(Alignment.CenterHorizontally)
                )

                // The link button shares state.url, while the SMS button below passes
                // state.paymentId. The two share actions therefore receive different identifiers.
                BaseButton(
                    variant = ButtonVariants.OutlinedButtonVariant,
                    style = ButtonStyles.PrimaryButtonStyle,
                    onClick = {
                        state.onShare(state.url)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    text = stringResource(R.string.barcode_qr_payment_share_link)
                )

                VSpacer(16.dp)

                BaseButton(
                    variant = ButtonVariants.OutlinedButtonVariant,
                    style = ButtonStyles.PrimaryButtonStyle,
                    onClick = {
                        state.onShareSms(state.paymentId)
                    },
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(horizontal = 16.dp),
                    text = stringResource(R.string.barcode_qr_payment_share_sms)
                )
            }

            Column(
                modifier = Modifier
                    .background(LocalQaNewColors.current.surface)
                    .padding(16.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp)
            ) {
                // expiresTime is inserted as the format argument of the string resource. Its text
                // is shown exactly as the state supplies it.
                Text(
                    text = stringResource(R.string.barcode_qr_payment_expires, state.expiresTime),
                    color = LocalQaNewColors.current.textSecondary,
                    style = LocalQaNewTypography.current.body
                )

                BaseButton(
                    variant = ButtonVariants.FilledButtonVariant,
                    style = ButtonStyles.PrimaryButtonStyle,
                    onClick = state.onCheckPaymentClick,
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.barcode_qr_payment_check)
                )

                BaseButton(
                    variant = ButtonVariants.TextButtonVariant,
                    style = ButtonStyles.PrimaryButtonStyle,
                    onClick = state.onContinue,
                    modifier = Modifier.fillMaxWidth(),
                    text = stringResource(R.string.barcode_qr_payment_continue)
                )
            }
        }
    }
}

@Composable
private fun ChoosePaymentOption(
    state: PaymentScreenState.ChoosePaymentOption
) {
    // A Box is used so the check button can be drawn over the bottom edge of the scrolling list
    // instead of below it.
    Box(modifier = Modifier.fillMaxSize()) {
        Column(modifier = Modifier.verticalScroll(rememberScrollState())) {
            Spacer(Modifier.height(16.dp))

            // A divider follows every item except the last one. For example, three options produce
            // two dividers.
            state.paymentOptions.forEachIndexed { index, paymentOption ->
                PaymentOptionItem(
                    icon = {
                        with(LocalDensity.current) {
                            // Wrapping the call in LocalDensity lets requestOptions convert 24dp
                            // to pixels, so Glide loads the image at the displayed size.
                            // takeUnless gives inactive options the iconInactive tint and gives
                            // active options a null filter, which leaves the icon untinted.
                            GlideImage(
                                imageModel = { paymentOption.iconUrl },
                                modifier = Modifier.size(24.dp),
                                requestOptions = {
                                    val sizePx = 24.dp.roundToPx()
                                    RequestOptions().override(sizePx, sizePx)
                                },
                                imageOptions = ImageOptions(
                                    colorFilter = ColorFilter.tint(LocalQaNewColors.current.iconInactive)
                                        .takeUnless { paymentOption.active }
                                )
                            )
                        }
                    },
                    active = paymentOption.active,
                    title = paymentOption.title,
                    description = paymentOption.description,
                    error = paymentOption.error,
                    onClick = {
                        state.onPaymentOptionClick(paymentOption)
                    }
                )

                if (index != state.paymentOptions.lastIndex) {
                    QaDivider(horizontal = true)
                }
            }

            // The 80dp spacer is added only when the overlaid button is shown. It lets the last
            // option scroll up clear of the button.
            if (state.checkPaymentButtonVisible) {
                Spacer(Modifier.height(80.dp))
            }
        }

        if (state.checkPaymentButtonVisible) {
            Column(
                modifier = Modifier
                    .align(Alignment.BottomCenter)
                    .padding(16.dp)
                    .fillMaxWidth()
            ) {
                QaButton(
                    text = stringResource(R.string.barcode_qr_payment_check),
                    onClick = state.onCheckPaymentClick
                )
            }
        }

        // The error notice hides itself two seconds after being shown
        var noticeVisible by remember(state.orderIsNotPaidYet) { mutableStateOf(state.orderIsNotPaidYet) }
        // Both remember and this effect are keyed on orderIsNotPaidYet, so a change in that value
        // resets the flag and restarts the timer. When the value is true, the notice shows for
        // 2000 ms and then hides. When it is false, nothing happens. Recomposing with the same
        // true value does not show the notice again.
        LaunchedEffect(state.orderIsNotPaidYet) {
            if (noticeVisible) {
                delay(2000L)
                noticeVisible = false
            }
        }

        // The notice is always in composition, and only the visible flag decides whether it is
        // shown.
        QaNotice(
            type = NoticeType.ACTION,
            message = stringResource(R.string.barcode_qr_pay_error),
            visible = noticeVisible
        )
    }
}
