/*
 * Service type that is the UserTagAddRecord mapper with nothing added.
 */
package com.zenviren.service

import com.zenviren.mapper.UserTagAddRecordMapper

interface UserTagAddRecordService: UserTagAddRecordMapper
