package com.zenviren.entity

import com.rpframework.module.common.bottom.entity.Base

/**
 * 聊天室成员
 */
data class UserChatRoomStaff(

        var roomId: Long? = null, // 聊天室id

        var userId: Long? = null // 成员用户id

) : Base()
