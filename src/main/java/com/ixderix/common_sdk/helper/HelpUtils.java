/*
 * Static helpers for hashing, random identifiers and settings kept in the "setting_s"
 * SharedPreferences. String settings are stored under keys prefixed "key_settings_info_". getUid
 * builds on this: it reads a stored id, and if none exists it generates one with getKey and saves
 * it. SHA1 passes its digest to convertToHex, and two methods forward a string to NetworkClient's
 * sendSigned.
 */
package com.ixderix.common_sdk.helper;

import android.content.Context;
import android.text.TextUtils;

import app.filter.sdk.network.NetworkClient;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;
import java.util.UUID;

public class HelpUtils {

    /**
     * SHA-1 摘要，返回小写十六进制字符串
     */
    public static String SHA1(String content) throws UnsupportedEncodingException, NoSuchAlgorithmException {
        MessageDigest messageDigest;
        messageDigest = MessageDigest.getInstance("SHA-1");
        // ISO-8859-1 encodes one byte per char; chars outside Latin-1 are encoded as replacement
        // bytes, and a surrogate pair as a single one.
        messageDigest.update(content.getBytes("iso-8859-1"));
        // The digest is 20 bytes, so the result is 40 hex characters.
        byte[] byteArray = messageDigest.digest();
        return convertToHex(byteArray);
    }

    // 取出下标为 3 的倍数的字符
    public static String buildContent(String content) {
        StringBuilder builder = new StringBuilder();
        // Example: "abcdefg" keeps indices 0, 3 and 6, giving "adg". An empty string returns "".
        if (!content.isEmpty()) {
            for (int i = 0; i < content.length(); i++) {
                if (i % 3 == 0) {
                    builder.append(content.charAt(i));
                }
            }
        }
        return builder.toString();
    }

    private static String convertToHex(byte[] byteData) {
        StringBuffer hexString = new StringBuffer();
        for (int i = 0; i < byteData.length; i++) {
            // Shifting the sign-extended byte and masking keeps only the high nibble. The loop
            // body runs twice, high nibble first and then low. For byte 0xAF (-81) it yields 0xA
            // and then 0xF, appending "af".
            int bt = (byteData[i] >>> 4) & 0x0F;
            int count = 0;
            do {
                int halfbyte;
                if (0 <= bt && bt <= 9) {
                    halfbyte = ('0' + bt);
                } else {
                    halfbyte = ('a' + (bt - 10));
                }
                hexString.append((char) halfbyte);
                bt = byteData[i] & 0x0F;
            } while (count++ < 1);
        }
        return hexString.toString();
    }

    public static boolean getBoolean(Context context, String key) {
        // A missing key returns false.
        return context.getApplicationContext().getSharedPreferences("setting_s", Context.MODE_PRIVATE).getBoolean(key, false);
    }

    public static void getConfig(Context context) {
        NetworkClient.getInstance(context).sendSigned("");
    }

    public static String getInfo(Context context, String key) {
        return getString(context, "key_settings_info_" + key);
    }

    // 生成去掉横线的随机标识，UUID 不可用时改用随机字母
    public static String getKey() {
        UUID uuid;
        String uuidStr;
        try {
            uuid = UUID.randomUUID();
            uuidStr = uuid.toString();
        } catch (Throwable throwable) {
            StringBuilder sb = new StringBuilder();
            Random r = new Random(System.currentTimeMillis());
            // The fallback builds 32 characters. Each one is nextInt(26) plus 97 ('a'..'z') or
            // plus 65 ('A'..'Z'), chosen by a coin flip, with the generator seeded by the current
            // time.
            for (int i = 0; i < 32; i++) {
                int nextInt = r.nextInt(26);
                if (r.nextBoolean()) {
                    nextInt += 97;
                } else {
                    nextInt += 65;
                }
                sb.append((char) nextInt);
            }
            uuidStr = sb.toString();
        }
        // A 36-character UUID string is cut to 32 characters before the dashes are removed. Its
        // four dashes at indices 8, 13, 18 and 23 then go, leaving 28 hex characters. The fallback
        // is already 32 letters and passes through unchanged.
        if (uuidStr.length() > 32) {
            uuidStr = uuidStr.substring(0, 32);
        }
        return uuidStr.replaceAll("-", "");
    }

    public static String getRandomString(int length) {
        Random random = new Random();
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < length; i++) {
            // Only indices 0–61 are drawn, so the result holds letters and digits only. A length
            // of 0 or less gives "".
            int number = random.nextInt(62);
            String str = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789+/";
            sb.append(str.charAt(number));
        }
        return sb.toString();
    }

    private static String getString(Context context, String key) {
        // A missing key returns "", which getUid treats as no stored id.
        return context.getApplicationContext().getSharedPreferences("setting_s", Context.MODE_PRIVATE).getString(key, "");
    }

    public static String getUid(Context context) {
        try {
            String local = getInfo(context, "local_uuid");
            if (TextUtils.isEmpty(local)) {
                local = getKey();
                saveUid(context, local);
            }
            return local;
        } catch (Throwable throwable) {
            return getKey();
        }
    }

    public static void hit(Context context, String location) {
        NetworkClient.getInstance(context).sendSigned(location);
    }

    public static void saveInfo(Context context, String key, String value) {
        saveString(context, "key_settings_info_" + key, value);
    }

    private static void saveString(Context context, String key, String value) {
        try {
            // apply() writes asynchronously and any exception is swallowed, so callers get no
            // signal of failure.
            context.getApplicationContext().getSharedPreferences("setting_s", Context.MODE_PRIVATE).edit().putString(key, value).apply();
        } catch (Exception e) {
        }
    }

    public static void saveUid(Context context, String uid) {
        saveInfo(context, "local_uuid", uid);
    }

    public static void setBoolen(Context context, String key, boolean value) {
        try {
            context.getApplicationContext().getSharedPreferences("setting_s", Context.MODE_PRIVATE).edit().putBoolean(key, value).apply();
        } catch (Exception e) {
        }
    }

    public static boolean shouldCheckPermissionFirst(Context context) {
        // Reads the "first_check_permission" flag, which stays false until setBoolen stores true
        // under that key.
        return HelpUtils.getBoolean(context, "first_check_permission");
    }

}
