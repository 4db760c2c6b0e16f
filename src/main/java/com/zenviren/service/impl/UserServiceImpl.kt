/*
 * Serves user searches and registration on BaseServiceImpl and UserMapper, taking defaults from
 * GlobalConfigService and extra rows from UserInfoService. Criteria searches build an example,
 * page it and then attach each user's UserInfo. The distance and weekly-star lists instead start a
 * PageHelper page and run a custom mapper query right after. Registration picks the next account
 * id, fills a missing nickname and head portrait, inserts the user and then adds it to
 * OpenIm.users.
 */
package com.zenviren.service.impl

import com.zenviren.entity.User
import com.zenviren.entity.UserInfo
import com.zenviren.entity.enums.OauthSourceType
import com.zenviren.mapper.UserMapper
import com.zenviren.service.GlobalConfigService
import com.zenviren.service.UserInfoService
import com.zenviren.service.UserService
import com.github.pagehelper.PageHelper
import com.github.pagehelper.PageInfo
import com.rpframework.core.json.FailException
import com.rpframework.core.json.ParameterException
import com.rpframework.core.mybatis.mapper.Paging
import com.rpframework.module.common.bottom.entity.enums.Gender
import com.rpframework.module.common.bottom.service.impl.BaseServiceImpl
import com.taobao.api.OpenIm
import org.springframework.beans.factory.annotation.Autowired
import org.springframework.stereotype.Service
import java.time.DayOfWeek
import java.time.LocalDate

@Service
class UserServiceImpl @Autowired constructor(
  internal var m: UserMapper,
  private val userInfoService: UserInfoService,
  private val globalConfigService: GlobalConfigService
) : BaseServiceImpl<User>(m), UserService {

  override fun getUserInfoService() = userInfoService

  // 11 digits, starting with 1 and a network digit 3 to 9
  override fun inspectPhoneNumber(phoneNumber: String?) = phoneNumber?.matches(Regex("1[3-9]\\d{9}")) ?: false

  /**
   * The default head portrait from GlobalConfigService goes only into the returned object; the
   * stored row keeps its blank value.
   */
  override fun selectByInfoId(id: Long?): User = selectPKey(id).also {
    if (it.headPortrait.isNullOrBlank()) it.headPortrait = globalConfigService.userDefHeadPortrait()
  }

  /**
   * ageLess and ageGreat bound the age, both inclusive; abs is a user to leave out. pageNum and
   * pageSize, where given, stand before paging.
   */
  override fun selectUserAndInfoPage(user: User?, pageNum: Int?, pageSize: Int?, ageLess: Int?, ageGreat: Int?,
                                     heightGt: Int?, nickname: String?, city: String?, userIds: List<Long>?,
                                     paging: Paging?, abs: Long?): PageInfo<User> {
    val example = getExample()
    example.createCriteria().apply {
      // ageLess is the lower bound and ageGreat the upper, so ageLess 18 with ageGreat 30 keeps
      // ages 18 through 30.
      ageLess?.let { andGreaterThanOrEqualTo("age", it) }
      ageGreat?.let { andLessThanOrEqualTo("age", it) }
      // Inclusive: heightGt 170 keeps users of height 170 and above.
      heightGt?.let { andGreaterThanOrEqualTo("height", it) }
      nickname?.let { andLike("nickname", "%$it%") }
      city?.let { andEqualTo("city", it) }
      userIds?.let { andIn("id", it) }
      abs?.let { andNotEqualTo("id", it) }
    }
    // Explicit pageNum and pageSize win only together. For example, pageNum 2 with pageSize null
    // falls back to paging, and a null paging falls back to Paging().
    val page = if (pageNum != null && pageSize != null) Paging(pageNum, pageSize) else paging ?: Paging()
    return selectPage(example, user ?: User(), page).also { fullUserInfo(it.list) }
  }

  /**
   * Runs one UserInfo query per user and sets each result on the same objects, returning the list
   * it was given.
   */
  override fun fullUserInfo(users: List<User>): List<User> = users.onEach {
    it.userInfo = userInfoService.selectOne(UserInfo().apply { userId = it.id })
  }

  override fun getUserName(user: User): String? = user.nickname

  override fun getUserName(userId: Long?): String? = getUserName(selectPKey(userId))

  /**
   * The range is inclusive at both ends, so the suffix always has six digits; nothing checks that
   * the name is unused.
   */
  override fun genderUserName() = "萌友" + (100000..999999).random()

  override fun queryMax(): Long? = m.queryMax()

  override fun imTBReg(user: User) {
    OpenIm.users += imUserParse(user)
  }

  override fun distanceSortPage(latitude: Float?, longitude: Float?, excludeIds: List<Long>?, paging: Paging): PageInfo<User> {
    // PageHelper pages only the next statement on this thread, so startPage must stay directly
    // before the mapper query.
    PageHelper.startPage<User>(paging.pageNum, paging.pageSize)
    return PageInfo(distanceSort(latitude, longitude, excludeIds))
  }

  override fun distanceSort(latitude: Float?, longitude: Float?, excludeIds: List<Long>?): List<User> =
    m.distanceSort(latitude, longitude, excludeIds)

  // the users after id, in the order they signed up
  override fun findStartUserPage(id: Long?, paging: Paging): PageInfo<User> {
    val example = getExample()
    // An id of 50 returns users 51, 52 and on, in ascending id order.
    example.createCriteria().andGreaterThan("id", id)
    example.orderBy("id")
    return selectPage(example, User(), paging)
  }

  override fun checkPhoneExt(phoneNumber: String?) {
    // The format check runs before the count query: 13812345678 passes, while 12345678901 fails on
    // its second digit.
    if (!inspectPhoneNumber(phoneNumber)) throw ParameterException("手机号格式不正确")
    if (selectCount(User(phoneNumber = phoneNumber)) > 0) throw FailException("手机号已注册")
  }

  override fun getUserGender(userId: Long?): Gender? = selectPKey(userId).gender

  override fun regANdIm(user: User): String? {
    // The new account id is one above the highest stored; with no users it starts at 10001.
    user.accountId = ((queryMax() ?: 10000L) + 1).toString()
    if (user.nickname.isNullOrBlank()) user.nickname = genderUserName()
    if (user.headPortrait.isNullOrBlank()) user.headPortrait = globalConfigService.userDefHeadPortrait()
    // Defaults are filled before the insert so the saved row carries them, and the returned head
    // portrait may be the default.
    insert(user)
    imTBReg(user)
    return user.headPortrait
  }

  override fun existsUser(oauthId: String?, accessToken: String?, type: OauthSourceType?) =
    selectCount(User(oauthId = oauthId, accessToken = accessToken, type = type)) > 0

  override fun starUserByWeek(sinceId: Long?, weekStart: String?, weekEnd: String?): List<User> = m.starUserByWeek(sinceId, weekStart, weekEnd)

  // this week, from Monday on
  override fun starUserByWeekPage(startId: Long?, paging: Paging): PageInfo<User> {
    // with(DayOfWeek.MONDAY) stays in the same ISO week, so on a Sunday it goes back six days and
    // on a Monday keeps today. The range ends at the following Monday, and both ends are passed as
    // yyyy-MM-dd text.
    val monday = LocalDate.now().with(DayOfWeek.MONDAY)
    PageHelper.startPage<User>(paging.pageNum, paging.pageSize)
    return PageInfo(starUserByWeek(startId, monday.toString(), monday.plusWeeks(1).toString()))
  }

  override fun selectByLat(latitude: Float?, longitude: Float?): List<User> = m.selectByLat(latitude, longitude)
}
