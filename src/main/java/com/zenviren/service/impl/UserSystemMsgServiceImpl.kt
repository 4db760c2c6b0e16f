/*
 * Saves one system message row per target user through the mapper-backed base service, stamping
 * each row with the push source and the related id.
 */
package com.zenviren.service.impl

import com.zenviren.entity.UserSystemMsg
import com.zenviren.entity.enums.PushSource
import com.zenviren.mapper.UserSystemMsgMapper
import com.zenviren.service.UserSystemMsgService
import com.rpframework.module.common.bottom.service.impl.BaseServiceImpl
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.stereotype.Service

@Service
class UserSystemMsgServiceImpl @Autowired constructor(
  internal var m:UserSystemMsgMapper
):BaseServiceImpl<UserSystemMsg>(m),UserSystemMsgService {
  // Delivery to phones is not rebuilt here: each user's message is only saved.
  override fun insertByPushUsers(userIds: List<Long>, msg: UserSystemMsg, source: PushSource, relaId: Long) {
    // Rows go in with one insert per id, in list order: an empty list saves nothing, and a
    // repeated id saves a second row.
    userIds.forEach { insert(msg.copy(userId = it, source = source, relaId = relaId)) }
  }
}
