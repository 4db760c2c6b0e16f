/*
 * Stand-in for rpframework's generic Mapper (not served by any registry): tk.mybatis's Mapper plus
 * the members that the services call on it. BaseServiceImpl implements them.
 */
package com.rpframework.module.common.mybatis.mapper

import com.github.pagehelper.PageInfo
import com.rpframework.core.mybatis.mapper.Paging
import tk.mybatis.mapper.entity.Example

interface Mapper<T> : tk.mybatis.mapper.common.Mapper<T> {
    /** insert when the id is null, else a selective update */
    fun addOrUpdate(t: T): Int

    fun selectsByIds(ids: List<Long>): List<T>

    fun selectsByIds(ids: Array<Long>): List<T>

    /** the row, or ParameterException when there is none */
    fun selectPKey(id: Any?): T

    fun deleteIds(ids: List<Long>): Int

    fun getExample(): Example

    /** the entity's non-null fields and the example's criteria, one page */
    fun selectPage(example: Example, t: T, paging: Paging): PageInfo<T>

    /** the signed-in user's id */
    val userId: Long
}
