package com.zenviren.service

import com.zenviren.mapper.UserChatRoomStaffMapper

/**
 * 聊天室成员
 */
interface UserChatRoomStaffService : UserChatRoomStaffMapper {
    /**
     * Ids of the room's members, one per membership.
     */
    fun allUserId(roomId: Long): MutableList<Long>
}
