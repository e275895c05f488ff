/*
 * Draws one clickable contact row: a 40 dp round avatar slot followed by a column of name and
 * phone, all driven by a single BaseContactState. Both the avatar choice and the text lines branch
 * on whether state.name is null, so a contact without a name gets a generic icon and its phone
 * number as the only line. Taps anywhere on the row go to onClick.
 */
package ru.pridano.design.compose.designsystem

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.skydoves.landscapist.glide.GlideImage
import ru.dalvoza.presentation.ui.QaTheme
import ru.pridano.design.R
import ru.pridano.design.compose.HSpacer

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BaseContact(state: BaseContactState, onClick: () -> Unit, modifier: Modifier = Modifier) {
    // Surface with onClick makes the whole full-width row the tap target, and it is the reason for
    // the ExperimentalMaterialApi opt-in above.
    Surface(
        onClick = onClick,
        modifier = modifier.fillMaxWidth(),
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 8.dp, vertical = 12.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Box(
                modifier = Modifier
                    .background(QaTheme.colors.colorI2, shape = RoundedCornerShape(40.dp))
                    .size(40.dp),
                contentAlignment = Alignment.Center
            ) {
                // Branch order matters: a null name wins over any image, so an unnamed contact
                // never loads a photo even when state.image is set. A name with no characters and
                // no image shows no letter, because firstOrNull yields null and orEmpty turns that
                // into nothing to draw.
                when {
                    state.name == null -> Image(
                        painter = painterResource(id = R.drawable.app_settings_alt),
                        contentDescription = "",
                    )
                    // No photo: show the first letter of the name
                    state.image == null -> Text(
                        text = state.name.firstOrNull()?.toString().orEmpty().uppercase(),
                        color = QaTheme.colors.colorP,
                        textAlign = TextAlign.Center,
                        style = QaTheme.typography.subtitle
                    )
                    else -> GlideImage(
                        imageModel = { state.image },
                        modifier = Modifier.clip(CircleShape)
                    ) {
                        // The trailing content slot of GlideImage reuses the same icon as the
                        // unnamed case.
                        Image(
                            painter = painterResource(id = R.drawable.app_settings_alt),
                            contentDescription = "",
                        )
                    }
                }
            }
            HSpacer(12.dp)
            Column {
                // The headline falls back to the phone when there is no name; for example, a null
                // name with phone "123" gives the single line "123".
                Text(
                    text = state.name ?: state.phone,
                    color = QaTheme.colors.colorM,
                    style = QaTheme.typography.body1SemiBold
                )
                // The second line appears only when a name exists, so the phone number is never
                // shown twice.
                state.name?.let {
                    Text(
                        text = state.phone,
                        color = QaTheme.colors.colorN,
                        style = QaTheme.typography.body2
                    )
                }
            }
        }
    }
}
