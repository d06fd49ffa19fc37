/*
 * Reads a text file from the app's assets into one string, or returns an empty string if opening
 * or reading throws.
 */
package com.bribeza.base.util

import android.content.Context

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader

fun readAssetText(context: Context, jsonFile: String): String {
    var `is`: InputStream? = null
    var reader: BufferedReader? = null
    try {
        val buffer = StringBuilder()
        `is` = context.assets.open(jsonFile)

        reader = BufferedReader(InputStreamReader(`is`))
        var lineString = reader.readLine()
        while (lineString != null) {
            // Lines are appended without separators, so line breaks are dropped: the lines "{" and
            // "}" become "{}".
            buffer.append(lineString)
            lineString = reader.readLine()
        }

        return buffer.toString()
    } catch (t: Throwable) {
        t.printStackTrace()
    } finally {
        try {
            `is`?.close()
            reader?.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }

    }

    // Reached only after an exception was caught.
    return ""
}
