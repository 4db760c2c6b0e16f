package com.zenviren.entity

import com.rpframework.module.common.bottom.entity.Base

/**
 * 聊天室
 */
data class UserChatRoom(

        var name: String? = null, // 群名

        var userId: Long? = null // 群主id

) : Base()
