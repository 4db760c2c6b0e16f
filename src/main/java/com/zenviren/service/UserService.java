package com.zenviren.service;

import com.zenviren.entity.User;
import com.zenviren.entity.enums.OauthSourceType;
import com.zenviren.mapper.UserMapper;
import com.github.pagehelper.PageInfo;
import com.rpframework.core.mybatis.mapper.Paging;
import com.rpframework.module.common.bottom.entity.enums.Gender;
import com.taobao.api.domain.Userinfos;

import java.util.ArrayList;
import java.util.List;

/**
 *
 用户
 */
public interface UserService extends UserMapper {
    UserInfoService getUserInfoService();

    /**
     * 检查手机号
     *
     * @param phoneNumber 手机号
     * @return 是否合法
     */
    boolean inspectPhoneNumber(String phoneNumber);
    
    /**
     * @param id 用户id
     * @return 用户信息,带headPortrait
     */
    User selectByInfoId(Long id);

    /**
     * @param user      查询条件
     * @param pageNum   页码
     * @param pageSize  页码大小
     * @param ageLess   年（含）下（以上）限，生日在他上面或者等于
     * @param ageGreat  年（含）上（以下）限，生日在他下面或者等于
     * @param heightGt  身高（含）上限，高于他或者等于
     * @param nickname
     * @param city      城市
     * @param userIds   用户ID候选列表
     * @param paging
     * @param abs
     * @return 信息
     */
    PageInfo<User> selectUserAndInfoPage(User user, Integer pageNum, Integer pageSize,
                                         Integer ageLess, Integer ageGreat,
                                         Integer heightGt, String nickname,
                                         String city, List<Long> userIds,Paging paging, Long abs);
    
    /**
     * @param users 一个或多个user
     * @return 填充完信息的user
     */
    List<User> fullUserInfo(List<User> users);

    /**
     * Overloaded with getUserName(Long): one takes a loaded user, the other only an id.
     */
    String getUserName(User user);

    String getUserName(Long userId);

    String genderUserName();

    /**
     * Redeclared from UserMapper so the service exposes it directly.
     */
    @Override
    Long queryMax();

    /**
     * Wraps the one user in a list, so the result always has exactly one entry.
     */
    default List<Userinfos> imUserParse(User user) {
        List<User> ls = new ArrayList<>();
        ls.add(user);
        return imUserParse(ls);
    }

    void imTBReg(User user);

    /**
     * An empty list gives an empty result. A null list throws NullPointerException on the loop.
     */
    default List<Userinfos> imUserParse(List<User> users) {
        List<Userinfos> uis = new ArrayList<>();
        for (User user : users) {
            // The object is added before its fields are set. This works because the list holds the
            // same instance that is filled in below.
            Userinfos userinfos = new Userinfos();
            uis.add(userinfos);
            userinfos.setNick(user.getNickname());
            userinfos.setIconUrl(user.getHeadPortrait());
            userinfos.setMobile(user.getPhoneNumber());
            // The user must already have an id; a null id throws NullPointerException here.
            userinfos.setUserid(user.getId().toString());
            userinfos.setPassword(user.getPassword());
            // The remark field carries the account id.
            userinfos.setRemark(user.getAccountId());
            // Extra, career, vip and address get the same fixed values for every user.
            userinfos.setExtra("{}");
            userinfos.setCareer("demo");
            userinfos.setVip("{}");
            userinfos.setAddress("demo");
            Integer age = user.getAge();
            // Age is only set when present, as a long, so 25 becomes 25L.
            if (age != null)
                userinfos.setAge(age.longValue());
        }
        return uis;
    }

    /**
     * 距离排序
     *
     * @param latitude    纬度
     * @param longitude   经度
     * @param excludeIds
     * @param paging      分页
     * @return 信息
     */
    PageInfo<User> distanceSortPage(Float latitude, Float longitude, List<Long> excludeIds, Paging paging);

    /**
     * @param id 用户id
     * @return 信息
     */

    PageInfo<User> findStartUserPage(Long id, Paging paging);


    /**
     * 检查手机号
     *
     * @param phoneNumber 手机号
     */
    void checkPhoneExt(String phoneNumber);

    /**
     * Looks up by id alone, so callers need no loaded User.
     */
    Gender getUserGender(Long userId);

    /**
     * 注册用户和im
     *
     * @param user
     * @return 头像地址
     */
    String regANdIm(User user);

    /**
     * The check uses oauthId, accessToken and the source type together.
     */
    boolean existsUser(String oauthId, String accessToken, OauthSourceType type);

    @Override
    List<User> starUserByWeek(Long sinceId, String weekStart, String weekEnd);


    /**
     * Paged form of starUserByWeek, starting from startId.
     */
    PageInfo<User> starUserByWeekPage(Long startId, Paging paging);

    @Override
    List<User> selectByLat(Float latitude, Float longitude);
}
