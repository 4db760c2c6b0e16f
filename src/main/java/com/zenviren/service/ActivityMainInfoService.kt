/*
 * Service type that is the ActivityMainInfo mapper with no additions.
 */
package com.zenviren.service

import com.zenviren.mapper.ActivityMainInfoMapper

interface ActivityMainInfoService: ActivityMainInfoMapper{
}
