/*
 * Spring service for ActivityMainInfo records: the injected mapper is passed to BaseServiceImpl,
 * which supplies the data access, and the class adds no behaviour of its own.
 */
package com.zenviren.service.impl

import com.zenviren.entity.ActivityMainInfo
import com.zenviren.mapper.ActivityMainInfoMapper
import com.zenviren.service.ActivityMainInfoService
import com.rpframework.module.common.bottom.service.impl.BaseServiceImpl
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.stereotype.Service

@Service
class ActivityMainInfoServiceImpl @Autowired constructor(
  internal var m:ActivityMainInfoMapper
):BaseServiceImpl<ActivityMainInfo>(m),ActivityMainInfoService
