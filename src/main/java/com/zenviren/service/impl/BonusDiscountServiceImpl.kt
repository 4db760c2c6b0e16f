/*
 * Registers the red-envelope service as a Spring bean, built on BaseServiceImpl with the injected
 * mapper; the empty body adds no behavior of its own.
 */
package com.zenviren.service.impl

import com.zenviren.entity.BonusDiscount
import com.zenviren.mapper.BonusDiscountMapper
import com.zenviren.service.BonusDiscountService
import com.rpframework.module.common.bottom.service.impl.BaseServiceImpl
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.stereotype.Service

@Service
class BonusDiscountServiceImpl @Autowired constructor(
  internal var m:BonusDiscountMapper
):BaseServiceImpl<BonusDiscount>(m),BonusDiscountService
