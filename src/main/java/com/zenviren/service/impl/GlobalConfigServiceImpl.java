/*
 * Reads application settings stored as rows keyed by a ConfigOpt name and turns their text values
 * into typed results. Most getters call jsonParse, which goes through selectByOptionCheck. There,
 * selectByOption loads the row, or builds an empty one carrying the key, and checkEmpty rejects a
 * missing or blank value with an EmptyException that names the key and its explanation. GsonUtils
 * then parses the remaining text into the requested type, and any other parsing failure is logged
 * and rethrown as a ParameterException. userDefHeadPortrait and fIndexOr return the raw text
 * instead of parsing it.
 */
package com.zenviren.service.impl;

import com.zenviren.entity.GlobalConfig;
import com.zenviren.entity.enums.ConfigOpt;
import com.zenviren.entity.enums.CourseSectionBonusDeduction;
import com.zenviren.entity.enums.PrivilegeDiscountForCourseSection;
import com.zenviren.mapper.GlobalConfigMapper;
import com.zenviren.service.GlobalConfigService;
import com.google.common.reflect.TypeToken;
import com.rpframework.core.json.EmptyException;
import com.rpframework.core.json.ParameterException;
import com.rpframework.module.common.bottom.entity.enums.Gender;
import com.rpframework.module.common.bottom.service.impl.BaseServiceImpl;
import com.rpframework.utils.GsonUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import javax.validation.constraints.NotNull;

import org.apache.commons.lang3.StringUtils;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class GlobalConfigServiceImpl extends BaseServiceImpl<GlobalConfig> implements GlobalConfigService {

	/**
	 * Hands the mapper to the base class, from which selectOne, used by selectByOption, is
	 * inherited.
	 */
	@Autowired
	GlobalConfigServiceImpl(GlobalConfigMapper mapper) {
		super(mapper);
	}

	@Override
	public Boolean liveHasPay() {
		return jsonParse(Boolean.class, ConfigOpt.LIVE_HAS_PAY);
	}

	@Override
	public Float giveVideoPrice() {
		return jsonParse(Float.class, ConfigOpt.GIVE_VIDEO_PRICE);
	}

	@Override
	public Boolean openGiveVideoPrice() {
		return jsonParse(Boolean.class, ConfigOpt.OPEN_GIVE_VIDEO_PRICE);
	}

	@Override
	public Long mUserID() {
		return jsonParse(Long.class, ConfigOpt.MENG_USER_ID);
	}

	@Override
	public Map<Gender, Map<Integer, String>> userGradeMapper() {
		// The anonymous TypeToken subclass keeps the nested generic types at runtime, so the
		// parser is told to build Gender keys and Integer-keyed inner maps rather than raw maps.
		Type jsonType = new TypeToken<Map<Gender, Map<Integer, String>>>() {
		}.getType();
		return jsonParse(jsonType, ConfigOpt.USER_GRADE_MAPPER);
	}

	@Override
	public List<Integer> userGradeSort(Gender gender) {
		// Returns the grade keys for one gender in the reverse of the order in which the parsed
		// inner map iterates them; for example, keys iterating 1, 2, 3 give [3, 2, 1].
		Map<Integer, String> map = userGradeMapper().get(gender);
		List<Integer> gs = new ArrayList<>();
		gs.addAll(map.keySet());
		Collections.reverse(gs);
		return gs;
	}

	@Override
	public Integer roomJoinAppleRefuseSum() {
		return jsonParse(Integer.class, ConfigOpt.ROOM_JOIN_APPLE_REFUSE_SUM);
	}

	@Override
	public String userDefHeadPortrait() {
		// Unlike jsonParse, this skips checkEmpty, so a missing row returns the value of the
		// freshly built GlobalConfig instead of throwing.
		return selectByOption(ConfigOpt.USER_DEF_HEAD_PORTRAIT).getValue();
	}

	@Override
	public Integer roomJoinAppleRefuseMinute() {
		return jsonParse(Integer.class, ConfigOpt.ROOM_JOIN_APPLE_REFUSE_MINUTE);
	}

	@Override
	public Integer addFriendRefuseMinute() {
		return jsonParse(Integer.class, ConfigOpt.ADD_FRIEND_REFUSE_MINUTE);
	}

	@Override
	public Integer addFriendRefuseSum() {
		return jsonParse(Integer.class, ConfigOpt.ADD_FRIEND_REFUSE_SUM);
	}

	@Override
	public String[] fIndex() {
		return jsonParse(String[].class, ConfigOpt.FRIEND_INDEX);
	}

	@Override
	public String fIndexOr() {
		// Returns the text unparsed, but still throws EmptyException when the value is missing or
		// blank.
		return selectByOptionCheck(ConfigOpt.FRIEND_INDEX_OR).getValue();
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T> T jsonParse(Type type, ConfigOpt configOption) {
		try {
			return (T) GsonUtils.parse(type, selectByOptionCheck(configOption).getValue());
		} catch (EmptyException e) {
			throw new EmptyException(e);
		} catch (Exception e) {
			log.error("配置项-JSON转换失败", e);
			throw new ParameterException("key=" + configOption + ",{" + configOption.getExplain() + "}JSON转换失败(结果集未正确配置)");
		}
	}

	@Override
	public GlobalConfig selectByOption(ConfigOpt option) {
		// The probe carries only the name, so the lookup matches by key. When no row exists, a new
		// config holding just the name is returned instead of null, so checkEmpty can still name
		// the key in its message.
		GlobalConfig config = new GlobalConfig();
		config.setName(option);
		config = selectOne(config);
		if (config == null) {
			config = new GlobalConfig();
			config.setName(option);
		}
		return config;
	}

	@Override
	public GlobalConfig selectByOptionCheck(ConfigOpt option) {
		GlobalConfig config = selectByOption(option);
		checkEmpty(config);
		return config;
	}

	@Override
	public boolean isEmpty(GlobalConfig config) {
		// Whitespace-only values count as empty, as StringUtils.isBlank treats them.
		return (config == null) || StringUtils.isBlank(config.getValue());
	}

	@Override
	public void checkEmpty(GlobalConfig config) {
		if (isEmpty(config)) {
			String message = "未配置";
			if (config != null && config.getName() != null) {
				// Produces, for example, key=LIVE_HAS_PAY{explanation} followed by the fixed
				// suffix; without a name, only the suffix is used.
				message = "key=" + config.getName().name() + "{" + config.getName().getExplain() + "}" + message;
			}
			throw new EmptyException(message);
		}
	}

	@Override
	public String[] noticeClass() {
		return jsonParse(String[].class, ConfigOpt.NOTICE_CLASS);
	}

	@Override
	public String[] noticeClassUse() {
		return jsonParse(String[].class, ConfigOpt.NOTICE_CLASS_USER_USE);
	}

	@Override
	public Integer oneDayFlopTimes() {
		return jsonParse(Integer.class, ConfigOpt.ONE_DAY_FLOP_TIMES);
	}

	@Override
	public Integer oneUserTagBigSize() {
		return jsonParse(Integer.class, ConfigOpt.ONE_USER_TAG_BIG_SIZE);
	}

	@NotNull
	@org.jetbrains.annotations.NotNull
	@Override
	public CourseSectionBonusDeduction courseSectionBonusDeduction() {
		return jsonParse(CourseSectionBonusDeduction.class, ConfigOpt.COURSE_SECTION_BONUS_DEDUCTION);
	}

	@NotNull
	@org.jetbrains.annotations.NotNull
	@Override
	public PrivilegeDiscountForCourseSection privilegeDiscountForCourseSection() {
		return jsonParse(PrivilegeDiscountForCourseSection.class, ConfigOpt.PRIVILEGE_DISCOUNT_FOR_COURSE_SECTION);
	}

	@org.jetbrains.annotations.NotNull
	@Override
	public CourseSectionBonusDeduction courseBonusDeduction() {
		return jsonParse(CourseSectionBonusDeduction.class, ConfigOpt.COURSE_BONUS_DEDUCTION);
	}

	@org.jetbrains.annotations.NotNull
	@Override
	public PrivilegeDiscountForCourseSection privilegeDiscountForCourse() {
		return jsonParse(PrivilegeDiscountForCourseSection.class, ConfigOpt.PRIVILEGE_DISCOUNT_FOR_COURSE);
	}
}
