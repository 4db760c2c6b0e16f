/*
 * Stand-in for the IM service's account API, which is not rebuilt: it only keeps the accounts
 * that are registered with it.
 */
package com.taobao.api

import com.taobao.api.domain.Userinfos
import java.util.Collections

object OpenIm {
    val users: MutableList<Userinfos> = Collections.synchronizedList(ArrayList())
}
