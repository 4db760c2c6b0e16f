package com.zenviren.service

import com.zenviren.entity.UserSystemMsg
import com.zenviren.entity.enums.PushSource
import com.zenviren.mapper.UserSystemMsgMapper

/**
 * 系统消息
 */
interface UserSystemMsgService : UserSystemMsgMapper {
    /**
     * Saves one copy of msg for each user, with its source and related id.
     */
    fun insertByPushUsers(userIds: List<Long>, msg: UserSystemMsg, source: PushSource, relaId: Long)
}
