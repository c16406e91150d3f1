/*
 * Looks up per-BIN payment options from a JSON array, reading the app's internal file first and
 * falling back to the bundled asset. Each lookup reads and parses the whole file again. It returns
 * the value from the first entry whose bin field is a prefix of the given bin.
 */
package com.ixleria.sdk.util

import android.content.Context
import org.json.JSONArray
import java.io.BufferedReader
import java.io.FileNotFoundException
import java.io.InputStreamReader

internal object BinOptionsFileManager {
    private fun getBinOptionsFileContent(context: Context): String {
        return try {
            BufferedReader(InputStreamReader(context.openFileInput("binOptions.json"))).use {
                it.readText()
            }
        } catch (e: FileNotFoundException) {
            // Only a missing internal file triggers this fallback; other read errors propagate to
            // the caller.
            context.assets.open("binOptions.json").bufferedReader().use {
                it.readText()
            }
        }
    }

    fun getCuotasForBin(context: Context, bin: String): Int {
        val fileContent = getBinOptionsFileContent(context)
        val binOptionsArray = JSONArray(fileContent)
        for (i in 0 until binOptionsArray.length()) {
            val binOption = binOptionsArray.getJSONObject(i)
            val binRange = binOption.optString("bin")
            // First match wins, so order matters: with entries "4" then "45", the bin "4512" gets
            // the "4" entry's value. An entry without a bin reads as empty and matches every
            // input.
            if (bin.startsWith(binRange)) {
                return binOption.optInt("cuotas")
            }
        }
        return 0
    }

    fun getDelayForBin(context: Context, bin: String): Int {
        val fileContent = getBinOptionsFileContent(context)
        val binOptionsArray = JSONArray(fileContent)
        for (i in 0 until binOptionsArray.length()) {
            val binOption = binOptionsArray.getJSONObject(i)
            val binRange = binOption.optString("bin")
            if (bin.startsWith(binRange)) {
                val keyValue = binOption.optInt("delay")
                // A missing or zero delay is reported as -1, the same value returned when no entry
                // matches.
                return if (keyValue == 0) {
                    -1
                } else {
                    keyValue
                }
            }
        }
        return -1
    }
}
