/*
 * Regroups a card number into blocks of four while the user types, using the cursor and backspace
 * flags kept by CardFormatWatcher. Text that already matches one of the three space patterns is
 * kept as it is. Otherwise whitespace is stripped and spaces are put back, so "4111111111111111"
 * becomes "4111 1111 1111 1111".
 */
package com.ixleria.sdk.engine.paymentForm.mask.watcher

import android.text.Editable
import android.widget.EditText

import com.ixleria.sdk.engine.paymentForm.mask.watcher.core.CardFormatWatcher

class DefaultCardFormatWatcher(editText: EditText) : CardFormatWatcher(editText) {

    companion object {
        private val VALIDATE_THREE_SPACES = Regex("^.{4}?\\s.{4}\\s.{4}\\s.{1,7}\$")
        private val VALIDATE_TWO_SPACES = Regex("^.{4}?\\s.{4}\\s.{1,4}\$")
        private val VALIDATE_ONE_SPACE = Regex("^.{4}?\\s.{1,4}\$")
    }

    override fun formatEditTextContent(value: Editable, position: Int): String {
        var text = value.replace(Regex("\\s"),"")
        val newText = StringBuilder("")
        val len=text.length
        var index=0
        if(len>0) {
            do{
                // Spaces go only before indexes 4, 8 and 12. Nineteen digits therefore give "4111
                // 1111 1111 1111xyz", where the last group runs to seven characters;
                // VALIDATE_THREE_SPACES allows this.
                if (index >= 4 && index <=15 && index % 4 == 0) {
                 newText.append(" ")
                }
                newText.append(text[index])
                index++
            }while(index<len)
        }
        text = newText.toString().trim()
        if (isBackspace && nextDigitIsSpace) {
            text = newText.removeRange(position - 1, position).toString()
        }
        return text
    }

    override fun isValidFormat(value: String): Boolean {
        return value.length <= 4 || (value.matches(VALIDATE_THREE_SPACES) || value.matches(VALIDATE_TWO_SPACES) || value.matches(VALIDATE_ONE_SPACE))
    }
}
