/*
 * Stand-in for rpframework's utils (not served by any registry): number rounding, Gson parsing and
 * the file helpers that util/image/_File.kt calls.
 */
package com.rpframework.utils

import com.google.gson.Gson
import java.io.File
import java.io.InputStream
import java.lang.reflect.Type
import java.math.BigDecimal
import java.math.RoundingMode

/** rounded half up to digits places, still a Float */
fun Float.toFixed(digits: Int): Float = BigDecimal(toString()).setScale(digits, RoundingMode.HALF_UP).toFloat()

object GsonUtils {
    private val gson = Gson()

    @JvmStatic
    fun <T> parse(type: Type, json: String?): T = gson.fromJson(json, type)
}

object FileUtil {
    /** the data-URI prefix of a Base64 text */
    fun genderBase64Mime(mime: String) = "data:$mime;base64,"
}

object FileUtils {
    fun inputStreamToFile(input: InputStream, file: File) = file.outputStream().use { input.copyTo(it) }
}

object Files {
    fun tempFile(): File = File.createTempFile("tmp", null)
}
