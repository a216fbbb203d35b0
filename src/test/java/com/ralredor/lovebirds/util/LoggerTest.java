/*
 * Checks that Logger.encrypt returns the MD5 of its input as lowercase hexadecimal.
 */
package com.ralredor.lovebirds.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoggerTest {

    /** 登录、注册、找回密码发送的都是密码的 MD5（小写十六进制），不是明文 */
    @Test
    public void passwordIsSentAsItsMd5Hex() {
        assertEquals("5eb65d433a752f20d1da4eb86c784c8a", Logger.encrypt("secret"));
    }
}
