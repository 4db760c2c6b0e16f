/*
 * Serves user tags from its mapper through the shared base service. It also hands out the
 * add-record and tag-library services it is built with, so callers reach all three through this
 * one bean.
 */
package com.zenviren.service.impl

import com.zenviren.entity.UserTag
import com.zenviren.mapper.UserTagMapper
import com.zenviren.service.TagLibraryService
import com.zenviren.service.UserTagAddRecordService
import com.zenviren.service.UserTagService
import com.rpframework.module.common.bottom.service.impl.BaseServiceImpl
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.stereotype.Service

@Service
class UserTagServiceImpl @Autowired constructor(
  internal var m:UserTagMapper,
  private val userTagAddRecordService: UserTagAddRecordService,
  private val tagLibraryService: TagLibraryService
):BaseServiceImpl<UserTag>(m),UserTagService {
  override fun getUserTagAddRecordService() = userTagAddRecordService

  override fun getTagLibraryService() = tagLibraryService

  /**
   * Returns ids from the mapper, not tag rows; the tests read them as the ids of the user's tags.
   */
  override fun findByUserId(userId: Long?): List<Long> = m.findByUserId(userId)
}
