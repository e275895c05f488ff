// Stand-in for com.github.commandiron:WheelPickerCompose (served by JitPack only, not Maven Central): a date picker whose day, month and year each step forward when tapped.
package com.commandiron.wheel_picker_compose

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp
import com.commandiron.wheel_picker_compose.core.SelectorProperties
import com.commandiron.wheel_picker_compose.core.WheelPickerDefaults
import java.time.LocalDate

/**
 * Shows [startDate] as day, month and year; a tap on one of them moves it one step on (back to the first
 * value after the last), keeping the date within [minDate]..[maxDate] and [yearsRange], and reports the new date.
 */
@Composable
fun WheelDatePicker(
    modifier: Modifier = Modifier,
    startDate: LocalDate = LocalDate.now(),
    minDate: LocalDate = LocalDate.MIN,
    maxDate: LocalDate = LocalDate.MAX,
    yearsRange: IntRange? = IntRange(1922, 2122),
    textStyle: TextStyle = TextStyle.Default,
    textColor: Color = Color.Unspecified,
    selectorProperties: SelectorProperties = WheelPickerDefaults.selectorProperties(),
    onSnappedDate: (snappedDate: LocalDate) -> Unit = {},
) {
    var date by remember { mutableStateOf(startDate) }
    fun snap(next: LocalDate) {
        val years = yearsRange ?: (minDate.year..maxDate.year)
        val inYears = if (next.year in years) next else next.withYear(years.first)
        date = inYears.coerceIn(minDate, maxDate)
        onSnappedDate(date)
    }
    val selected = if (selectorProperties.enabled) Modifier.background(selectorProperties.color) else Modifier
    Row(modifier.then(selected).padding(8.dp), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
        Text("%02d".format(date.dayOfMonth), Modifier.clickable { snap(date.withDayOfMonth(date.dayOfMonth % date.lengthOfMonth() + 1)) }, color = textColor, style = textStyle)
        Text("%02d".format(date.monthValue), Modifier.clickable { snap(date.withMonth(date.monthValue % 12 + 1)) }, color = textColor, style = textStyle)
        Text("${date.year}", Modifier.clickable { snap(date.plusYears(1)) }, color = textColor, style = textStyle)
    }
}
