/*
 * Registers the chat-room member service as a Spring bean on BaseServiceImpl and turns a room's
 * membership rows into user ids.
 */
package com.zenviren.service.impl

import com.zenviren.entity.UserChatRoomStaff
import com.zenviren.mapper.UserChatRoomStaffMapper
import com.zenviren.service.UserChatRoomStaffService
import com.rpframework.module.common.bottom.service.impl.BaseServiceImpl
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.stereotype.Service

@Service
class UserChatRoomStaffServiceImpl @Autowired constructor(
  internal var m:UserChatRoomStaffMapper
):BaseServiceImpl<UserChatRoomStaff>(m),UserChatRoomStaffService {
  /**
   * UserChatRoomStaff(roomId) sets only roomId. Rows with a null userId are dropped and duplicates
   * are kept, so rows for users 7, 7 and 9 give [7, 7, 9].
   */
  override fun allUserId(roomId: Long): MutableList<Long> =
    select(UserChatRoomStaff(roomId)).mapNotNullTo(ArrayList()) { it.userId }
}
