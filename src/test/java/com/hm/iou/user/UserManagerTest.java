/*
 * Saves a UserInfo through the UserManager singleton and then discards the singleton. It checks
 * that a new instance returns the same name, mail address and type.
 */
package com.hm.iou.user;

import com.hm.iou.sharedata.model.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class UserManagerTest {

    @Test
    public void keepsTheSavedUserAcrossInstances() throws Exception {
        UserInfo user = new UserInfo();
        user.setName("张三");
        user.setMailAddr("a@example.com");
        user.setType(1);
        UserManager.getInstance(RuntimeEnvironment.getApplication()).saveUserInfo(user);

        // a new instance (as after a restart) reads it back from the preferences
        Field instance = UserManager.class.getDeclaredField("sInstance");
        // sInstance cannot be reached from this class, so reflection must open it first; because
        // the field is static, set takes null as its target object.
        instance.setAccessible(true);
        instance.set(null, null);
        UserInfo read = UserManager.getInstance(RuntimeEnvironment.getApplication()).getUserInfo();

        assertEquals("张三", read.getName());
        assertEquals("a@example.com", read.getMailAddr());
        assertEquals(1, read.getType());
    }
}
