/*
 * Bundles an optional typed config payload with its stored GlobalConfig bean, an operation kind, a
 * reflective Type and a description.
 */
package com.zenviren.entity.po

import com.zenviren.entity.GlobalConfig
import com.zenviren.entity.enums.ConfigOpt
import com.zenviren.entity.po.config.ConfigData

import java.lang.reflect.Type

data class GlobalConfigInfo<D : ConfigData>(
    var data: D? = null,
    var bean: GlobalConfig? = null,
    val opt: ConfigOpt,
    var type: Type,
    var desc: String
)
