/*
 * Registers the chat-room service as a Spring bean on BaseServiceImpl with the injected mapper;
 * the empty body adds nothing beyond the inherited calls.
 */
package com.zenviren.service.impl

import com.zenviren.entity.UserChatRoom
import com.zenviren.mapper.UserChatRoomMapper
import com.zenviren.service.UserChatRoomService
import com.rpframework.module.common.bottom.service.impl.BaseServiceImpl
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.stereotype.Service

@Service
class UserChatRoomServiceImpl @Autowired constructor(
  internal var m:UserChatRoomMapper
):BaseServiceImpl<UserChatRoom>(m),UserChatRoomService
