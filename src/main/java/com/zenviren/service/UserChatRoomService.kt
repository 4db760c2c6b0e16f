package com.zenviren.service

import com.zenviren.mapper.UserChatRoomMapper

/**
 * 聊天室; adds no queries of its own.
 */
interface UserChatRoomService : UserChatRoomMapper
