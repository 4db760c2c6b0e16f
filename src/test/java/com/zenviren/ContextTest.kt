/*
 * Base for the integration tests: it wires the services most tests share and gives helpers that
 * seed rows through them. The helpers insert through the services, so each entity they return
 * carries its generated id, which tests then pass to later calls.
 */
package com.zenviren

import com.zenviren.entity.GlobalConfig
import com.zenviren.entity.LiveCourses
import com.zenviren.entity.User
import com.zenviren.entity.enums.ConfigOpt
import com.zenviren.service.GlobalConfigService
import com.zenviren.service.LiveService
import com.zenviren.service.UserService
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.jdbc.core.JdbcTemplate
import org.springframework.test.context.junit.jupiter.SpringJUnitConfig
import org.springframework.transaction.annotation.Transactional
import javax.sql.DataSource

/** Each test runs in the start's context on MariaDB, in a transaction that is rolled back. */
@SpringJUnitConfig(AppConfig::class)
@Transactional
abstract class ContextTest {
    @Autowired lateinit var dataSource: DataSource
    @Autowired lateinit var liveService: LiveService
    @Autowired lateinit var userService: UserService
    @Autowired lateinit var globalConfigService: GlobalConfigService

    /**
     * Removes every row of each named table with a plain DELETE, so a test can count or sort on an
     * empty table; each name is placed inside backticks in the SQL.
     */
    fun clear(vararg tables: String) = tables.forEach { JdbcTemplate(dataSource).update("DELETE FROM `$it`") }

    /**
     * Deleting first leaves only the new row for the option, whatever was set before. The value is
     * raw text, so string options need their own JSON quotes, as in "\"DISCOUNT\"".
     */
    fun config(opt: ConfigOpt, value: String) {
        globalConfigService.delete(GlobalConfig(opt))
        globalConfigService.insert(GlobalConfig(opt, value))
    }

    fun user(nickname: String = "u") = User(nickname = nickname).also { userService.insert(it) }

    fun course(price: Float = 10F, userId: Long? = null, title: String = "c", classifyId: Int? = null, recommend: Boolean? = null) =
        LiveCourses().also {
            it.price = price
            // The group price is always half the price, e.g. 10 gives 5.
            it.spellPrice = price / 2
            it.userId = userId
            it.roomTitle = title
            it.classifyId = classifyId
            it.recommend = recommend
            liveService.insert(it)
        }
}
