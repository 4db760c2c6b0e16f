/*
 * Adds default methods to the user-tag mapper that fill in loaded UserTag objects in place. One
 * attaches an add record for the operator from getUserId(), and the other attaches each tag's
 * library entry. Both do their lookups through the two service getters and do nothing on an empty
 * list.
 */
package com.zenviren.service;

import com.zenviren.entity.TagLibrary;
import com.zenviren.entity.UserTag;
import com.zenviren.entity.po.UserTagAddRecord;
import com.zenviren.mapper.UserTagMapper;

import java.util.List;
import java.util.stream.Collectors;

/**
 *
 用戶标签
 */
public interface UserTagService extends UserTagMapper {
    UserTagAddRecordService getUserTagAddRecordService();

    TagLibraryService getTagLibraryService();
    
    /**
     * 顺便填充
     */
    default void setOperators(List<UserTag> pos) {
        if (!pos.isEmpty()) {
            for (UserTag p : pos) {
                UserTagAddRecord userTagAddRecord = new UserTagAddRecord();
                // The probe sets only the operator and this tag's id before selectOne, and the
                // result is stored even when nothing matches.
                userTagAddRecord.setOperatorUser(getUserId());
                userTagAddRecord.setUserTag(p.getId());
                p.setUserTagAddRecord(getUserTagAddRecordService().selectOne(userTagAddRecord));
            }
        }
    }

    /**
     * 补充标签信息
     */
    default void setTags(List<UserTag> pos) {
        if (!pos.isEmpty()) {
            // Duplicate tag ids are kept. The ids go to one batched lookup rather than one call
            // per tag.
            List<Long> tagIds = pos.stream().map(UserTag::getTagId).collect(Collectors.toList());
            if (!tagIds.isEmpty()) {
                List<TagLibrary> ls = getTagLibraryService().selectsByIds(tagIds);
                ls.forEach(it -> {
                    // Every UserTag with the entry's id gets that entry, so two tags with tagId 5
                    // both receive entry 5. Tags with no match are left unchanged.
                    pos.stream().filter(p -> p.getTagId().equals(it.getId())).forEach(o -> o.setTagLibrary(it));
                });
            }
        }
    }
}
