/*
 * Shows a wheel date picker in a rounded card and reports the chosen date only when the button
 * below it is pressed. Each snap of the wheel overwrites a remembered state that starts at today's
 * date. The button click passes the latest value to onValueChange, so if the wheel is never moved,
 * today is passed.
 */
package ru.pridano.design.compose.designsystem

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.commandiron.wheel_picker_compose.WheelDatePicker
import com.commandiron.wheel_picker_compose.core.WheelPickerDefaults
import java.time.LocalDate
import ru.dalvoza.presentation.ui.LocalNewColors as LocalQaColors
import ru.dalvoza.presentation.ui.LocalNewTypography as LocalQaTypography

@Composable
fun ShowDateSpinner(
    onValueChange: (LocalDate) -> Unit
) {
    // remember keeps the pending selection across recompositions; without it, each recomposition
    // would reset the date to today.
    val date = remember {
        mutableStateOf(LocalDate.now())
    }

    // The clip sits on the outer Box after its 48 dp padding, so the column's background below
    // gets rounded 12 dp corners.
    Box(
        modifier = Modifier
            .padding(48.dp)
            .clip(RoundedCornerShape(12.dp))
    ) {
        Column(
            modifier = Modifier
                .background(LocalQaColors.current.colorA)
                .padding(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The upper bound is one year after today, and the year wheel runs from 1920 up to
            // that bound's year. It is recomputed on every recomposition.
            val maxDate = LocalDate.now().plusYears(1)
            // A transparent selector with square corners stops the wheel from drawing a
            // highlighted band around the centred row.
            WheelDatePicker(
                maxDate = maxDate,
                yearsRange = 1920..maxDate.year,
                textColor = LocalQaColors.current.colorM,
                textStyle = LocalQaTypography.current.body1Medium,
                selectorProperties = WheelPickerDefaults.selectorProperties(shape = RoundedCornerShape(0.dp), color = Color.Transparent),
                onSnappedDate = { snappedDateTime -> date.value = snappedDateTime }
            )
            Spacer(modifier = Modifier.height(16.dp))
            // Pressing this button is the only point where the selection leaves this composable.
            BaseButton(
                ButtonVariants.FilledButtonVariant,
                ButtonStyles.PrimaryButtonStyle,
                modifier = Modifier.fillMaxWidth(),
                text = stringResource(id = 2131951688),
                onClick = {
                    onValueChange(date.value)
                }
            )
        }
    }
}
