/*
 * Registers the classify service as a Spring bean on BaseServiceImpl with the injected mapper; the
 * empty body adds nothing beyond the inherited calls.
 */
package com.zenviren.service.impl

import com.zenviren.entity.GlobalClassify
import com.zenviren.mapper.GlobalClassifyMapper
import com.zenviren.service.GlobalClassifyService
import com.rpframework.module.common.bottom.service.impl.BaseServiceImpl
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.stereotype.Service

@Service
class GlobalClassifyServiceImpl @Autowired constructor(
  internal var m:GlobalClassifyMapper
):BaseServiceImpl<GlobalClassify>(m),GlobalClassifyService
