/*
 * Registers the user info service as a Spring bean on BaseServiceImpl with the injected mapper;
 * the empty body adds nothing beyond the inherited calls.
 */
package com.zenviren.service.impl

import com.zenviren.entity.UserInfo
import com.zenviren.mapper.UserInfoMapper
import com.zenviren.service.UserInfoService
import com.rpframework.module.common.bottom.service.impl.BaseServiceImpl
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.stereotype.Service

@Service
class UserInfoServiceImpl @Autowired constructor(
  internal var m:UserInfoMapper
):BaseServiceImpl<UserInfo>(m),UserInfoService
