/*
 * Covers user-related services: tag enrichment, registration with the IM service, phone and
 * sign-up checks, filtered and distance-sorted user queries, daily recommendation counts and enum
 * columns on plain records. Several results depend on who is signed in or on an id passed to be
 * left out, so each test sets these explicitly, and the query test empties the user table first.
 */
package com.zenviren

import com.zenviren.entity.ActivityMainInfo
import com.zenviren.entity.ActivitySign
import com.zenviren.entity.TagLibrary
import com.zenviren.entity.User
import com.zenviren.entity.UserInfo
import com.zenviren.entity.UserRecommendation
import com.zenviren.entity.UserTag
import com.zenviren.entity.enums.ActivityMainInfoType
import com.zenviren.entity.enums.ConfigOpt
import com.zenviren.entity.enums.OauthSourceType
import com.zenviren.entity.po.UserTagAddRecord
import com.zenviren.service.ActivityMainInfoService
import com.zenviren.service.TagLibraryService
import com.zenviren.service.UserRecommendationService
import com.zenviren.service.UserTagAddRecordService
import com.zenviren.service.UserTagService
import com.rpframework.core.json.FailException
import com.rpframework.core.json.ParameterException
import com.rpframework.core.mybatis.mapper.Paging
import com.rpframework.module.common.bottom.entity.enums.Gender
import com.rpframework.module.common.sign.SignIn
import com.taobao.api.OpenIm
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.springframework.beans.factory.annotation.Autowired
import java.time.LocalDate
import java.util.Date
import kotlin.reflect.KMutableProperty1

class UserServiceTest : ContextTest() {
    @Autowired lateinit var userTagService: UserTagService
    @Autowired lateinit var tagLibraryService: TagLibraryService
    @Autowired lateinit var addRecordService: UserTagAddRecordService
    @Autowired lateinit var recommendationService: UserRecommendationService
    @Autowired lateinit var activityMainInfoService: ActivityMainInfoService

    @Test
    fun `tags get the signed-in user's add record and their library entry`() {
        val library = TagLibrary("kind").also { tagLibraryService.insert(it) }
        val tag = UserTag(userId = 3L, tagId = library.id).also { userTagService.insert(it) }
        // Two add records on one tag: operator 6 with firstAddition true, and operator 5 with
        // false.
        listOf(6L, 5L).forEach { addRecordService.insert(UserTagAddRecord(tag.id, it == 6L, it)) }
        SignIn.signIn(5L)
        try {
            // setOperators picks the record of the signed-in user, 5, not the first-added one.
            userTagService.setOperators(listOf(tag))
        } finally {
            // Signing out in finally stops user 5's sign-in from outlasting this test.
            SignIn.signIn(null)
        }
        assertEquals(listOf(5L, false), tag.userTagAddRecord!!.run { listOf(operatorUser, firstAddition) })
        userTagService.setTags(listOf(tag))
        assertEquals("kind", tag.tagLibrary!!.name)
        assertEquals(listOf(tag.id), userTagService.findByUserId(3L))
    }

    @Test
    fun `registering a user stores it and hands it to the IM service`() {
        config(ConfigOpt.USER_DEF_HEAD_PORTRAIT, "def.png")
        val first = User(phoneNumber = "13800000000", password = "p", age = 25)
        // A user with no head portrait gets the configured default back; a user with their own
        // keeps it.
        assertEquals("def.png", userService.regANdIm(first))
        val second = User(nickname = "me", headPortrait = "me.png")
        assertEquals("me.png", userService.regANdIm(second))
        val stored = userService.selectByPrimaryKey(first.id)
        // A missing nickname is generated with a fixed prefix.
        assertTrue(stored.nickname!!.startsWith("萌友"))
        assertEquals(stored.accountId!!.toLong() + 1, userService.queryMax())
        val im = OpenIm.users.first { it.userid == first.id.toString() }
        assertEquals(listOf(stored.nickname, "def.png", "13800000000", "p", stored.accountId, "{}", "demo", "{}", "demo", 25L),
            im.run { listOf(nick, iconUrl, mobile, password, remark, extra, career, vip, address, age) })
        // imUserParse leaves age null when the user has none.
        assertEquals(listOf("me", null), userService.imUserParse(second).map { it.nick to it.age }.single().toList())
    }

    @Test
    fun `phone numbers and sign-up checks`() {
        // 11 digits starting with 13 pass; 10 digits, or a start of 12, fail.
        assertEquals(listOf(true, false, false), listOf("13800000000", "1380000000", "12800000000").map { userService.inspectPhoneNumber(it) })
        userService.insert(User(phoneNumber = "13800000001", oauthId = "o", accessToken = "t", type = OauthSourceType.QQ))
        assertThrows<ParameterException> { userService.checkPhoneExt("123") }
        assertThrows<FailException> { userService.checkPhoneExt("13800000001") }
        // A bad format and a taken number fail with different exceptions; a new valid number
        // passes silently.
        userService.checkPhoneExt("13800000002")
        assertTrue(userService.existsUser("o", "t", OauthSourceType.QQ))
        // The oauth type must match as well as the id and token.
        assertFalse(userService.existsUser("o", "t", OauthSourceType.WE_CHAT))
    }

    /**
     * Every person is female and at longitude 0, so distances from (2.9, 0) differ by latitude
     * alone.
     */
    private fun person(name: String, age: Int, height: Int, city: String, lat: Float, gifts: Int) =
        User(nickname = name, age = age, height = height, city = city, latitude = lat, longitude = 0F, gender = Gender.FEMALE).also {
            userService.insert(it)
            userService.userInfoService.insert(UserInfo().apply { userId = it.id; getGiftSum = gifts })
        }

    @Test
    fun `user queries`() {
        clear("user")
        config(ConfigOpt.USER_DEF_HEAD_PORTRAIT, "def.png")
        val ann = person("ann", 20, 160, "X", 3F, 10)
        val bob = person("bob", 30, 175, "X", 1F, 30)
        val bea = person("bea", 40, 180, "Y", 2F, 20)
        assertEquals("def.png", userService.selectByInfoId(ann.id).headPortrait)
        assertEquals(listOf("ann", "ann", Gender.FEMALE), listOf(userService.getUserName(ann), userService.getUserName(ann.id), userService.getUserGender(ann.id)))
        assertEquals(listOf(10), userService.fullUserInfo(listOf(ann)).map { it.userInfo!!.getGiftSum })
        val names = { page: com.github.pagehelper.PageInfo<User> -> page.list.map { it.nickname } }
        // With 25, 45, 170 and "b", ann drops out, since her age of 20 and height of 160 fall
        // outside.
        assertEquals(listOf("bob", "bea"), names(userService.selectUserAndInfoPage(null, null, null, 25, 45, 170, "b", null, null, Paging(), null)))
        val page = userService.selectUserAndInfoPage(User(city = "X"), 1, 1, null, null, null, null, null, listOf(ann.id, bob.id), null, ann.id)
        // The last argument's user is left out: ann here, and bob in the next call.
        assertEquals(listOf("bob"), names(page))
        assertEquals(30, page.list[0].userInfo!!.getGiftSum)
        assertEquals(listOf("ann", "bea"), names(userService.selectUserAndInfoPage(null, null, null, null, null, null, null, null, null, Paging(5, 2), bob.id)))
        // Sorted by distance from latitude 2.9: ann at 0.1, then bea at 0.9; bob is excluded by
        // the id list.
        assertEquals(listOf("ann", "bea"), names(userService.distanceSortPage(2.9F, 0F, listOf(bob.id), Paging())))
        // Without that exclusion bob follows, at 1.9.
        assertEquals(listOf("ann", "bea", "bob"), userService.selectByLat(2.9F, 0F).map { it.nickname })
        assertEquals(listOf("bea"), names(userService.findStartUserPage(bob.id, Paging())))
        val monday = LocalDate.now().with(java.time.DayOfWeek.MONDAY)
        // The range runs from this week's Monday to the next Monday, as ISO dates; ann, passed
        // first, is not listed.
        assertEquals(listOf("bob", "bea"), userService.starUserByWeek(ann.id, monday.toString(), monday.plusWeeks(1).toString()).map { it.nickname })
        // One row per page leaves only the first row, bob.
        assertEquals(listOf("bob"), names(userService.starUserByWeekPage(null, Paging(1, 1))))
        // An unknown id fails instead of returning null.
        assertThrows<ParameterException> { userService.getUserName(-1L) }
    }

    @Test
    fun `recommendations are counted for one user on one day`() {
        listOf(1L, 1L, 2L).forEach { recommendationService.insert(UserRecommendation(it, 9L)) }
        // Two rows for user 1 today; user 2's row is not counted.
        assertEquals(2, recommendationService.dayGetRecommendationSum(1L, Date()))
        // 86,400,000 ms is one day back, a date with no rows.
        assertEquals(0, recommendationService.dayGetRecommendationSum(1L, Date(System.currentTimeMillis() - 86_400_000)))
    }

    @Test
    fun `plain records keep their enum columns`() {
        val info = ActivityMainInfo(4L, ActivityMainInfoType.BIRTHDAY, 2).also { activityMainInfoService.insert(it) }
        // The enum column survives the round trip: the reloaded row equals the inserted one.
        assertEquals(info, activityMainInfoService.selectByPrimaryKey(info.id))
        val sign = ActivitySign()
        @Suppress("UNCHECKED_CAST")
        val socialId = ActivityMainInfoType.ID_CARD_NO.kMutableProperty as KMutableProperty1<ActivitySign, Any?>
        socialId.set(sign, "110101")
        assertEquals(listOf("110101", "110101"), listOf(sign.socialId, socialId.get(sign)))
    }
}
