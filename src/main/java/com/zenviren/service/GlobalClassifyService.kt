package com.zenviren.service

import com.zenviren.mapper.GlobalClassifyMapper

/**
 * 全局分类; adds no queries of its own.
 */
interface GlobalClassifyService : GlobalClassifyMapper
