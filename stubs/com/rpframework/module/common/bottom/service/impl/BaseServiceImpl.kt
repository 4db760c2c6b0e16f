/*
 * Stand-in for rpframework's BaseServiceImpl (not served by any registry): implements the Mapper
 * by handing tk.mybatis's members on to the mapper, and the added ones through tk.mybatis and
 * PageHelper.
 */
package com.rpframework.module.common.bottom.service.impl

import com.github.pagehelper.PageHelper
import com.github.pagehelper.PageInfo
import com.rpframework.core.json.ParameterException
import com.rpframework.core.mybatis.mapper.Paging
import com.rpframework.module.common.bottom.entity.Base
import com.rpframework.module.common.mybatis.mapper.Mapper
import com.rpframework.module.common.sign.SignIn
import org.slf4j.Logger
import org.slf4j.LoggerFactory
import tk.mybatis.mapper.entity.Example
import java.lang.reflect.ParameterizedType

open class BaseServiceImpl<T : Base>(mapper: Mapper<T>) : Mapper<T> by mapper {
    @JvmField
    protected val log: Logger = LoggerFactory.getLogger(javaClass)

    @Suppress("UNCHECKED_CAST")
    private val entityClass = (javaClass.genericSuperclass as ParameterizedType).actualTypeArguments[0] as Class<T>

    override fun addOrUpdate(t: T): Int = if (t.id == null) insertSelective(t) else updateByPrimaryKeySelective(t)

    override fun selectsByIds(ids: List<Long>): List<T> =
        selectByExample(getExample().apply { createCriteria().andIn("id", ids) })

    override fun selectsByIds(ids: Array<Long>): List<T> = selectsByIds(ids.toList())

    override fun selectPKey(id: Any?): T = selectByPrimaryKey(id) ?: throw ParameterException("数据不存在:$id")

    override fun deleteIds(ids: List<Long>): Int =
        deleteByExample(getExample().apply { createCriteria().andIn("id", ids) })

    override fun getExample(): Example = Example(entityClass)

    override fun selectPage(example: Example, t: T, paging: Paging): PageInfo<T> {
        PageHelper.startPage<T>(paging.pageNum, paging.pageSize)
        return PageInfo(t.selects(example))
    }

    override val userId: Long get() = SignIn.userId

    /** the entity's non-null fields AND the example's criteria */
    fun T.selects(example: Example): List<T> {
        if (example.oredCriteria.isEmpty()) example.createCriteria()
        example.oredCriteria.forEach { it.andEqualTo(this) }
        return selectByExample(example)
    }

    @JvmName("selectOneOf")
    fun T.selectOne(): T? = selectOne(this)
}
