package com.zenviren.service

import com.zenviren.mapper.BonusDiscountMapper

/**
 * 红包; adds no queries of its own.
 */
interface BonusDiscountService : BonusDiscountMapper
