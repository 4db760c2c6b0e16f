package com.zenviren.entity

import com.zenviren.entity.enums.PushSource
import com.rpframework.module.common.bottom.entity.Base

/**
 * A system message to one user, with the source that sent it and the related id.
 */
data class UserSystemMsg(

        var userId: Long? = null, // 接收用户id

        var title: String? = null, // 标题

        var content: String? = null, // 内容

        var source: PushSource? = null, // 来源

        var relaId: Long? = null // 关联id

) : Base()
