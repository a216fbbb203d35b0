/*
 * Builds a signed parameter by joining the parts with commas, appending the MD5 hex of that joined
 * text, and URL-encoding the result as UTF-8.
 */
package com.ralredor.lovebirds.util;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * 商城服务器 md5* 参数：各部分以逗号相连，末尾附上它们的 MD5 校验
 */
public class UrlSigner {

    public static String sign(String... parts) {
        StringBuilder joined = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            if (i > 0) {
                joined.append(',');
            }
            joined.append(parts[i]);
        }
        // Example: sign("a", "b") hashes "a,b", encodes "a,b," plus that hash, and each comma
        // becomes %2C.
        return urlEncode(joined + "," + Logger.md5(joined.toString()));
    }

    public static String urlEncode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
