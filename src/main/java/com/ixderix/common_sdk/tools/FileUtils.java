/*
 * Static file helpers. bytesToHex encodes bytes as lowercase hex, md5 hashes a file's contents
 * through it, and deleteFile removes a regular file. The two URI helpers map between file paths
 * and MediaStore image rows through the "_data" column. ImageSaver uses getPathFromUri to report
 * where a MediaStore save ended up.
 */
package com.ixderix.common_sdk.tools;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileInputStream;
import java.security.MessageDigest;

public class FileUtils {
    public static String bytesToHex(byte[] bArr) {
        StringBuilder stringBuilder = new StringBuilder("");
        // A null or empty array returns null, not "".
        if (bArr == null || bArr.length <= 0) {
            return null;
        }
        for (int i = 0; i < bArr.length; i++) {
            // Masking with 255 turns a signed byte into 0..255. For example, byte -1 becomes 255
            // and then "ff".
            int i2 = bArr[i] & 255;
            String hex = Integer.toHexString(i2);
            // Single-digit values get a leading zero, so 10 gives "a" and is written as "0a".
            // Every byte therefore takes two characters.
            if (hex.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hex);
        }
        return stringBuilder.toString();
    }

    public static boolean deleteFile(String str) {
        boolean deleted = false;
        File file = new File(str);
        // Returns true whenever the path is an existing regular file, whatever file.delete()
        // itself returns.
        if (file.isFile() && file.exists()) {
            file.delete();
            deleted = true;
        }
        return deleted;
    }

    public static String md5(File file) {
        if (!file.isFile()) {
            return null;
        }
        byte[] bArr = new byte[1024];
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            FileInputStream fileInputStream = new FileInputStream(file);
            while (true) {
                // Reads in chunks of up to 1024 bytes and feeds the digest only the bytes actually
                // read.
                int read = fileInputStream.read(bArr, 0, 1024);
                if (read == -1) {
                    break;
                }
                instance.update(bArr, 0, read);
            }
            fileInputStream.close();
            // The 16-byte MD5 digest becomes a 32-character hex string.
            return bytesToHex(instance.digest());
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static String getPathFromUri(Uri uri, ContentResolver contentResolver) {
        String[] strArr = new String[]{"_data"};
        Cursor query = contentResolver.query(uri, strArr, null, null, null);
        query.moveToFirst();
        String string = query.getString(query.getColumnIndex(strArr[0]));
        query.close();
        return string;
    }

    public static Uri getImageUri(Context context, File file) {
        String absolutePath = file.getAbsolutePath();
        Cursor query = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, new String[]{"_id"}, "_data=? ", new String[]{absolutePath}, null);
        // With no matching MediaStore row, a new row is inserted for the file if it exists.
        // Otherwise the result is null.
        if (query == null || !query.moveToFirst()) {
            if (query != null) {
                query.close();
            }
            if (file.exists()) {
                ContentValues contentValues = new ContentValues();
                contentValues.put("_data", absolutePath);
                return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
            }
            return null;
        }
        int i = query.getInt(query.getColumnIndex("_id"));
        query.close();
        return Uri.withAppendedPath(Uri.parse("content://media/external/images/media"), "" + i);
    }
}
