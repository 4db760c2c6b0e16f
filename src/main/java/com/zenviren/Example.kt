package com.zenviren

import com.zenviren.service.LiveService
import org.springframework.context.annotation.AnnotationConfigApplicationContext

/**
 * Boots the start on the database and prints the ids of the live courses.
 */
fun main() {
    AnnotationConfigApplicationContext(AppConfig::class.java).use {
        println("live course ids: " + it.getBean(LiveService::class.java).allIds())
    }
}
