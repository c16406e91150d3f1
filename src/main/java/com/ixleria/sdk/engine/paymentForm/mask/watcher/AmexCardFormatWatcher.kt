/*
 * Regroups a card number into a 4-6-rest layout while the user types, using the cursor and
 * backspace flags kept by CardFormatWatcher. Text that already matches one of the two space
 * patterns is left alone. Otherwise all whitespace is stripped and spaces are put back, so
 * "378282246310005" becomes "3782 822463 10005".
 */
package com.ixleria.sdk.engine.paymentForm.mask.watcher

import android.text.Editable
import android.widget.EditText

import com.ixleria.sdk.engine.paymentForm.mask.watcher.core.CardFormatWatcher

class AmexCardFormatWatcher(editText: EditText) : CardFormatWatcher(editText) {

    companion object {
        private val VALIDATE_TWO_SPACES = Regex("^.{4}?\\s.{6}\\s.+\$")
        private val VALIDATE_ONE_SPACE = Regex("^.{4}?\\s.{1,6}\$")
    }

    override fun formatEditTextContent(value: Editable, position: Int): String {
        var text = value.replace(Regex("\\s"),"")
        val newText = StringBuilder("")
        val len=text.length
        var index=0
        if(len>0) {
            do{
                // A space goes before the 5th and 11th digits only, so any digits past the
                // eleventh stay in one final group.
                if (index == 4 || index == 10) {
                    newText.append(" ")
                }
                newText.append(text[index])
                index++
            }while(index<len)
        }
        text = newText.toString().trim()
        // When a backspace has just removed a space, the character before the old cursor position
        // in the regrouped text is removed as well.
        if (isBackspace && nextDigitIsSpace) {
            text = newText.removeRange(position - 1, position).toString()
        }
        return text
    }

    override fun isValidFormat(value: String): Boolean {
        return value.length <= 4 ||  (value.matches(VALIDATE_TWO_SPACES) || value.matches(VALIDATE_ONE_SPACE))
    }

}
