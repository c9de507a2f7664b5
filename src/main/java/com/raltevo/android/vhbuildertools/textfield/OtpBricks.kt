/*
 * Renders a row of single-digit input cells for a one-time code and keeps them in step with a
 * digit string held by the caller. OtpBricks holds an OtpValue state with the digits and the index
 * of the cell to focus. Cell callbacks rebuild the digit string, pass it through updateDigits to
 * the caller and move that index, and a LaunchedEffect turns the index into a focus request.
 * OtpCell is a bordered BasicTextField that reports a non-empty edit as a value change and an
 * emptied field as a delete. The caller can clear or resync the digits through the clearInput and
 * syncValue flags, and filterDigits strips non-digits from any incoming text.
 */
package com.raltevo.android.vhbuildertools.textfield

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.MaterialTheme
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.input.key.Key
import androidx.compose.ui.input.key.KeyEventType
import androidx.compose.ui.input.key.key
import androidx.compose.ui.input.key.onPreviewKeyEvent
import androidx.compose.ui.input.key.type
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.raltevo.android.vhbuildertools.layout.SpacerDirection
import com.raltevo.android.vhbuildertools.otp.OtpValue
import com.raltevo.android.vhbuildertools.spacer.DirectionalSpacer
import com.raltevo.android.vhbuildertools.theme.AppFontFamily
import com.raltevo.android.vhbuildertools.theme.BorderNeutral
import com.raltevo.android.vhbuildertools.theme.BrandPrimary
import com.raltevo.android.vhbuildertools.theme.TextPrimary

/**
 * Cell size in dp; the floats become Dp with .dp where they are used.
 */
val CellWidth = 48f
val CellHeight = 58f
/**
 * Border widths in dp; OtpCell picks between them by whether the cell holds text, not by focus.
 */
val UnfocusedBorderWidth = 1f
val FocusedBorderWidth = 3f
/**
 * Default cell text style; OtpCell merges the text colour from its TextFieldColors over it, so a
 * colour set here is replaced.
 */
val CellTextStyle = TextStyle(
    fontWeight = FontWeight.Medium,
    fontFamily = AppFontFamily,
    textAlign = TextAlign.Center,
)

/**
 * One cell: its text sits centred in a box whose background and border come from the colours and
 * the filled state, and its edits go out as onValueChange with the field's whole new text or as
 * onDelete.
 */
@Composable
fun OtpCell(
    text: String,
    onValueChange: (String) -> Unit,
    onDelete: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = CellTextStyle,
    isError: Boolean = false,
    keyboardOptions: KeyboardOptions = KeyboardOptions(keyboardType = KeyboardType.NumberPassword),
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    shape: Shape = MaterialTheme.shapes.small,
    colors: TextFieldColors = TextFieldDefaults.textFieldColors(
        textColor = TextPrimary,
        backgroundColor = Color.Transparent,
        cursorColor = BrandPrimary,
        unfocusedIndicatorColor = BorderNeutral,
    ),
) {
    val backgroundColor by colors.backgroundColor(enabled)
    val textColor = colors.textColor(enabled).value
    var isFocused by rememberSaveable { mutableStateOf(false) }

    // A filled cell is drawn with the accent colour and the thicker border.
    val borderColor = if (text.isNotBlank()) BrandPrimary else BorderNeutral
    val borderWidth = when {
        text.isNotBlank() -> FocusedBorderWidth
        else -> UnfocusedBorderWidth
    }
    val mergedTextStyle = textStyle.merge(TextStyle(color = textColor))

    // Keyed on text, so each new text from the caller rebuilds the value with the cursor after the
    // last character, and typing appends rather than inserts before the existing digit; between
    // such changes the field keeps what the user typed.
    var fieldValue by remember(text) {
        mutableStateOf(TextFieldValue(text, TextRange(text.length, text.length)))
    }

    // Emptying the field passes the text it held before to onDelete; any other edit passes the
    // whole new text, which can hold the old digit plus the typed one, e.g. "3" then typing 5
    // gives "35".
    BasicTextField(
        value = fieldValue,
        onValueChange = { newValue ->
            if (newValue.text.isEmpty()) onDelete(fieldValue.text) else onValueChange(newValue.text)
            fieldValue = newValue
        },
        modifier = modifier.onFocusChanged { isFocused = it.isFocused },
        enabled = enabled,
        readOnly = readOnly,
        textStyle = mergedTextStyle,
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = true,
        interactionSource = interactionSource,
        decorationBox = { innerTextField ->
            Box(
                modifier = Modifier
                    .background(backgroundColor, shape)
                    .border(borderWidth.dp, borderColor, shape),
                contentAlignment = Alignment.Center,
            ) {
                innerTextField()
            }
        },
    )
}

/**
 * Lays out `length` OtpCells with 8 dp between them and optional content below, routing typing,
 * deletion and taps through the shared otpValue state.
 */
@Composable
fun OtpBricks(
    value: String,
    length: Int,
    onValueChange: (String) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = CellTextStyle,
    onDone: (KeyboardActionScope.() -> Unit)? = null,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    shape: Shape = MaterialTheme.shapes.small,
    colors: TextFieldColors = TextFieldDefaults.textFieldColors(
        textColor = TextPrimary,
        backgroundColor = Color.Transparent,
        cursorColor = BrandPrimary,
        unfocusedIndicatorColor = BorderNeutral,
    ),
    clearInput: Boolean = false,
    showContent: Boolean = false,
    syncValue: Boolean = false,
    onValueSynced: () -> Unit = {},
    content: @Composable () -> Unit,
) {
    // One FocusRequester per cell, created on first composition only.
    val focusRequesters = remember { (0 until length).map { FocusRequester() } }
    // Internal state; its digitsValue is what the delete paths edit, and focusedCellIndex starts
    // null, so the first focus effect clears focus.
    var otpValue by remember { mutableStateOf(OtpValue(length, filterDigits(value), null)) }
    // Cells draw the caller's value filtered to digits together with the internal focus index, so
    // a digit the caller does not take into value does not show.
    val displayedOtp = otpValue.copy(digitsValue = filterDigits(value))
    // Reset to the caller's value whenever it changes; updateDigits compares against it, so
    // onValueChange fires only when the digits differ from the last value received or reported,
    // e.g. clearing an already empty code reports nothing.
    var currentValue by remember(value) { mutableStateOf(value) }

    // Always stores the digits internally, then reports them to the caller only if they changed.
    val updateDigits: (String) -> Unit = { digits ->
        otpValue = otpValue.copy(digitsValue = digits)
        if (digits != currentValue) {
            currentValue = digits
            onValueChange(digits)
        }
    }

    // Runs each time the flag changes; on true it empties the digits and leaves the focus index as
    // it is.
    LaunchedEffect(clearInput) {
        if (clearInput) updateDigits("".take(length))
    }
    // When true, reloads the caller's value cut to the cell count and then calls onValueSynced;
    // the effect is keyed on the flag, so it has to go back to false before another sync can run.
    LaunchedEffect(syncValue) {
        if (syncValue) {
            updateDigits(filterDigits(value).take(length))
            onValueSynced()
        }
    }

    val focusManager = LocalFocusManager.current
    // Keyed on the index; null clears focus from whatever holds it. The index has to be within
    // focusRequesters, and typing caps it at lastIndex.
    LaunchedEffect(otpValue.focusedCellIndex) {
        val focusedIndex = otpValue.focusedCellIndex
        if (focusedIndex != null) focusRequesters[focusedIndex].requestFocus() else focusManager.clearFocus()
    }
    // Read once per composition; the key handler below uses this value.
    val isFull = otpValue.isComplete

    Box {
        Row(
            modifier = modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.Center,
        ) {
            Column(horizontalAlignment = Alignment.CenterHorizontally) {
                Row {
                    (0 until length).map { index ->
                        Box {
                            // Null until a focus callback arrives; the readOnly rule tests for
                            // false, so null does not make the cell read-only.
                            var isFocused by remember { mutableStateOf<Boolean?>(null) }
                            // A cell past the end of the digits shows empty text.
                            val cellText = displayedOtp.digitsValue.getOrNull(index)?.toString() ?: ""
                            // In readOnly, && binds tighter than ||, so the cell is read-only when
                            // the caller asks for it, or when it is not the cell at clampedIndex
                            // and is known to be unfocused. The IME action is Default only when
                            // onDone is given.
                            OtpCell(
                                text = cellText,
                                onValueChange = { input ->
                                    val entered = filterDigits(input)
                                    if (entered.isNotEmpty()) {
                                        // Digits before this cell are kept and the typed text
                                        // replaces this cell and all after it, then the result is
                                        // cut to the cell count. With length 4 and value "123",
                                        // typing 5 into cell 2 gives input "35", digits "12"+"35"
                                        // = "1235", and focus moves to minOf(4, 3) = 3; pasting
                                        // "987654" into cell 0 gives "9876". Input with no digits
                                        // is ignored.
                                        val digits = (displayedOtp.digitsValue.take(index) + entered)
                                            .take(focusRequesters.size)
                                        updateDigits(digits)
                                        otpValue = otpValue.copy(
                                            focusedCellIndex = minOf(digits.length, focusRequesters.lastIndex)
                                        )
                                    }
                                },
                                onDelete = {
                                    val digits = otpValue.digitsValue
                                    if (index < digits.length) {
                                        // Removes the digit at this cell from the internal digits
                                        // and shifts later ones left, e.g. "1234" at index 1 gives
                                        // "134"; focus does not move.
                                        updateDigits((digits.take(index) + digits.drop(index + 1)).take(length))
                                    }
                                },
                                modifier = Modifier
                                    .testTag("SmartDriveOtpBricks.cells[$index]")
                                    .size(CellWidth.dp, CellHeight.dp)
                                    .focusRequester(focusRequesters[index])
                                    .onFocusChanged { isFocused = it.isFocused }
                                    .onPreviewKeyEvent { event ->
                                        // Backspace on an empty cell removes the previous digit.
                                        if (event.type == KeyEventType.KeyDown && event.key == Key.Backspace &&
                                            !isFull && index > 0 && otpValue.digitsValue.length <= index
                                        ) {
                                            // Applies only while the focused cell is past the last
                                            // digit, e.g. digits "12" with cell 2 focused:
                                            // backspace gives "1" and focus moves to cell 1.
                                            // Returning true consumes the key, so the text field
                                            // does not also handle it; when all cells are filled
                                            // this branch is skipped and the field's own edit
                                            // reaches onDelete.
                                            updateDigits(otpValue.digitsValue.dropLast(1))
                                            otpValue = otpValue.copy(focusedCellIndex = index - 1)
                                            true
                                        } else {
                                            false
                                        }
                                    },
                                enabled = enabled,
                                // Cells other than the insertion point only accept input once focused.
                                readOnly = readOnly || index != otpValue.clampedIndex && isFocused == false,
                                textStyle = textStyle,
                                keyboardOptions = KeyboardOptions(
                                    keyboardType = KeyboardType.NumberPassword,
                                    imeAction = if (onDone != null) ImeAction.Default else ImeAction.None,
                                ),
                                keyboardActions = KeyboardActions(onDone = onDone),
                                interactionSource = if (otpValue.focusedCellIndex != index) {
                                    // Only the cell at focusedCellIndex uses the caller's
                                    // interactionSource; every other cell gets its own remembered
                                    // one.
                                    remember { MutableInteractionSource() }
                                } else {
                                    interactionSource
                                },
                                shape = shape,
                                colors = colors,
                            )
                            // The overlay fills the cell's box with matchParentSize and is drawn
                            // after it, so it takes taps ahead of the text field; the cell at
                            // clampedIndex has no overlay and receives taps itself.
                            if (index != otpValue.clampedIndex) {
                                // Taps on other cells move focus back to the insertion point.
                                Box(
                                    Modifier
                                        .matchParentSize()
                                        .clickable {
                                            // If focusedCellIndex already equals clampedIndex, the
                                            // focus effect above does not run again.
                                            otpValue = otpValue.copy(focusedCellIndex = otpValue.clampedIndex)
                                        }
                                )
                            }
                        }
                        // Spacers go between cells; none follows the cell at otpValue.maxIndex.
                        if (index != otpValue.maxIndex) {
                            DirectionalSpacer(SpacerDirection.Horizontal, 8.dp)
                        }
                    }
                }
                // The caller's content sits centred under the row only while showContent is true.
                if (showContent) {
                    content()
                }
            }
        }
    }
}

/**
 * Keeps only characters for which Char.isDigit is true, which also covers non-ASCII Unicode
 * digits; e.g. "12-3a4" gives "1234", and an empty string gives an empty string.
 */
fun filterDigits(input: String): String = buildString {
    input.forEach {
        if (it.isDigit()) append(it)
    }
}
