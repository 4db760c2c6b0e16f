/*
 * File and stream helpers that look up MIME types, read streams fully into byte arrays,
 * Base64-encode files, and create files or directories under the working directory. File.toByte
 * and toBase64 build on InputStream.toByte. Temporary paths come from getTempDir, which is the
 * JVM's user.dir.
 */
package com.zenviren.util.image

import com.rpframework.utils.FileUtil
import com.rpframework.utils.FileUtils
import com.rpframework.utils.Files
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import java.io.PrintStream
import java.net.FileNameMap
import java.util.Base64
import java.util.UUID

val File.mimeType: String
    get(){
        val fileNameMap: FileNameMap = java.net.URLConnection.getFileNameMap()
        // The lookup goes by the extension in the path, so "a.png" gives "image/png". An unknown
        // extension falls back to the generic binary type.
        return fileNameMap.getContentTypeFor(this.path) ?: "application/octet-stream"
    }


/**
 * The receiver is ignored. The content goes to a new UUID-named file in the working directory,
 * using the platform's default charset.
 */
fun File.fast(content:String):File{
    val temp =File(System.getProperty("user.dir") + File.separator + UUID.randomUUID())
    // 创建文件输出流
    val ps = PrintStream(FileOutputStream(temp))
    ps.append(content)
    ps.close()
    return temp
}

fun InputStream.toByte(readSize:Int = 2048):ByteArray{
    // 创建字节输出流
    val swapStream = ByteArrayOutputStream()
    val buff = ByteArray(readSize)
    val read = { this.read(buff, 0, readSize) }
    var rc = read()
    // Stops when read returns 0 or -1. For example, 5000 bytes with a 2048-byte buffer are read as
    // 2048, 2048 and 904. The stream is not closed here.
    while (rc > 0) {
        swapStream.write(buff, 0, rc)
        rc = read()
    }
    return swapStream.toByteArray()
}

fun File.toByte(readSize:Int? = null):ByteArray{
    if (readSize!=null){
        // use closes the FileInputStream even if reading throws.
        return FileInputStream(this).use { it.toByte(readSize) }
    }
    return FileInputStream(this).use { it.toByte() }
}

fun File.toBase64(isMimeType :Boolean =true):String{
    var mimeType = ""
    if (isMimeType){
        mimeType = FileUtil.genderBase64Mime(this.mimeType)
    }
    // With isMimeType false, this returns only the bare Base64 text.
    return mimeType+Base64.getEncoder().encodeToString(this.toByte())
}

/**
 * The default target file is created anew on each call.
 */
fun InputStream.toFile(file: File =Files.tempFile()):File{
    //inputstream转file
    FileUtils.inputStreamToFile(this,file)
    return file
}

fun getTempDir(): String =System.getProperty("user.dir")

fun getTempDirOnly():File{
    val file = File(getTempDir() + File.separator + UUID.randomUUID())
    file.mkdirs()
    return file
}

/**
 * The name is the current millis plus an optional extension, such as "<millis>.png" for fix "png".
 * Two calls within the same millisecond with the same fix return the same path. Nothing is created
 * on disk.
 */
fun createTempFile(fix:String?=null) = File(getTempDir() + File.separator + System.currentTimeMillis() + (if (fix != null) ".$fix" else ""))
