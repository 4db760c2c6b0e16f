/*
 * Provides the standard persistence operations for UserTagAddRecord through the inherited
 * BaseServiceImpl, wired to the injected mapper, and declares no members of its own.
 */
package com.zenviren.service.impl

import com.zenviren.entity.po.UserTagAddRecord
import com.zenviren.mapper.UserTagAddRecordMapper
import com.zenviren.service.UserTagAddRecordService
import com.rpframework.module.common.bottom.service.impl.BaseServiceImpl
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.stereotype.Service

@Service
open class UserTagAddRecordServiceImpl @Autowired constructor(internal var m: UserTagAddRecordMapper) : BaseServiceImpl<UserTagAddRecord>(m), UserTagAddRecordService {
}
