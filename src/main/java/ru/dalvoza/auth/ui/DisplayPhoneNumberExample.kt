/*
 * Shows a row with a description text and a sample code in an accent-bordered box, both taken from
 * string resources chosen by the required code length. Only lengths 4, 5 and 6 are supported, and
 * any other value throws while composing. Colors and text styles come from the new-design
 * composition locals.
 */
package ru.dalvoza.auth.ui

import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.res.stringResource

import ru.dalvoza.presentation.ui.LocalNewColors as localNewColors
import ru.dalvoza.presentation.ui.LocalNewTypography as localNewTypography

@Composable
fun DisplayPhoneNumberExample(codeLength: Int, modifier: Modifier = Modifier) {
    // Maps each supported length to a pair of resource ids; for example, codeLength 5 picks
    // code_description_2 and code_2, while 3 or 7 throws IllegalArgumentException.
    val (codeDescriptionRes, codeRes) = when (codeLength) {
        4 -> R.string.code_description_1 to R.string.code_1
        5 -> R.string.code_description_2 to R.string.code_2
        6 -> R.string.code_description_3 to R.string.code_3
        else -> throw IllegalArgumentException("Invalid code length")
    }
    Row(
        modifier = modifier,
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Uses the same body1 style as the sample code, but in the secondary text color instead of
        // the accent color.
        Text(
            text = stringResource(codeDescriptionRes),
            style = localNewTypography.current.body1.copy(color = localNewColors.current.textSecondary),
        )

        // Border comes before padding, so the 8dp by 4dp padding sits inside the 12dp rounded
        // outline.
        Text(
            text = stringResource(codeRes),
            modifier = Modifier
                .border(
                    width = 2.dp,
                    color = localNewColors.current.accent,
                    shape = RoundedCornerShape(12.dp)
                )
                .padding(horizontal = 8.dp, vertical = 4.dp),
            style = localNewTypography.current.body1.copy(color = localNewColors.current.accent),
        )
    }
}
