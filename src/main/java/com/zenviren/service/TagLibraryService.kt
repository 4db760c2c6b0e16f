package com.zenviren.service

import com.zenviren.mapper.TagLibraryMapper

/**
 * 标签库; adds no queries of its own.
 */
interface TagLibraryService : TagLibraryMapper
