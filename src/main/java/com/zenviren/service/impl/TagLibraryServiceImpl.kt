/*
 * Registers the tag library service as a Spring bean on BaseServiceImpl with the injected mapper;
 * the empty body adds nothing beyond the inherited calls.
 */
package com.zenviren.service.impl

import com.zenviren.entity.TagLibrary
import com.zenviren.mapper.TagLibraryMapper
import com.zenviren.service.TagLibraryService
import com.rpframework.module.common.bottom.service.impl.BaseServiceImpl
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.stereotype.Service

@Service
class TagLibraryServiceImpl @Autowired constructor(
  internal var m:TagLibraryMapper
):BaseServiceImpl<TagLibrary>(m),TagLibraryService
