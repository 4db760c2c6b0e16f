/*
 * Stand-in for rpframework's sign-in service, which is not rebuilt: it only holds the signed-in
 * user's id for the current thread, as the caller sets it. With none set it fails.
 */
package com.rpframework.module.common.sign

import com.rpframework.core.json.FailException

object SignIn {
    private val current = ThreadLocal<Long>()

    fun signIn(userId: Long?) = current.set(userId)

    val userId: Long get() = current.get() ?: throw FailException("未登录")
}
