/*
 * One call: submit the nickname, avatar and chosen tags of the profile.
 */
package com.hm.iou.loginmodule.business.tags;

import java.util.List;

/** What the add-tag screen asks of its presenter. */
public interface AddTagContract {

    void submit(String nickName, String avatarUrl, List<String> tags);
}
