/*
 * Keeps card-number text in an EditText grouped with spaces, through the three TextWatcher
 * callbacks. beforeTextChanged notes whether the character at the edit start is whitespace, and
 * onTextChanged notes whether the edit inserted nothing. afterTextChanged then moves the cursor
 * one step past a space and, when isValidFormat rejects the text, replaces the whole Editable with
 * formatEditTextContent's result. Subclasses set the grouping by overriding those two methods.
 */
package com.ixleria.sdk.engine.paymentForm.mask.watcher.core

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText

abstract class CardFormatWatcher(private val editText: EditText) : TextWatcher {

    internal var nextDigitIsSpace: Boolean = false
    internal var isBackspace: Boolean = false

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        // A change that inserts no characters counts as a deletion.
        isBackspace = count == 0
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        // An edit at the very end has no character to read, so the flag keeps its value from the
        // previous edit.
        if (start != s.length) {
            nextDigitIsSpace = s.subSequence(start, start + 1).isBlank()
        }
    }

    override fun afterTextChanged(value: Editable) {
        val cursorPosition = editText.selectionStart

        if (nextDigitIsSpace) {
            var newPosition = if (isBackspace) {
                editText.selectionStart - 1
            } else {
                editText.selectionStart + 1
            }

            // A target outside 0..length puts the cursor at the end of the text.
            if (newPosition > editText.length() || newPosition < 0) {
                newPosition = editText.length()
            }

            editText.setSelection(newPosition)
        }

        if (!isValidFormat(value.toString())) {
            editText.run {
                val text = formatEditTextContent(value, cursorPosition)
                // Replacing the Editable calls this watcher again. Skipping an equal string keeps
                // that second pass from replacing the text yet again.
                if (value.toString() != text) {
                    value.replace(0, value.length, text, 0, text.length)
                }
            }
        }
    }

    internal abstract fun formatEditTextContent(value: Editable, position: Int): String
    internal abstract fun isValidFormat(value: String): Boolean
}
