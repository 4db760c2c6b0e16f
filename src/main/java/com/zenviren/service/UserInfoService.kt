package com.zenviren.service

import com.zenviren.mapper.UserInfoMapper

/**
 * 用户信息; adds no queries of its own.
 */
interface UserInfoService : UserInfoMapper
