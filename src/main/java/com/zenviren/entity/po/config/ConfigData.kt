package com.zenviren.entity.po.config

/**
 * 配置数据
 */
open class ConfigData{

}
