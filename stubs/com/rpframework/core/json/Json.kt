/*
 * Stand-in for the rpframework core.json package (not served by any registry): the exceptions
 * that the services throw and the JsonResp envelope that they return.
 */
package com.rpframework.core.json

class FailException(message: String?) : RuntimeException(message)

class ParameterException(message: String?) : RuntimeException(message)

class EmptyException : RuntimeException {
    constructor(message: String?) : super(message)
    constructor(cause: Throwable) : super(cause)
}

open class JsonResp<T> {
    var message: String? = null
    var count: Int? = null
    var data: T? = null

    companion object {
        @JvmStatic
        fun <T> ok(message: String, data: T): JsonResp<T> = JsonResp<T>().also {
            it.message = message
            it.data = data
        }
    }
}
