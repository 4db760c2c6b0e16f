/*
 * Stand-in for rpframework's Paging (not served by any registry): a page number, from 1, and a
 * page size, handed on to PageHelper.
 */
package com.rpframework.core.mybatis.mapper

open class Paging(var pageNum: Int = 1, var pageSize: Int = 10)
