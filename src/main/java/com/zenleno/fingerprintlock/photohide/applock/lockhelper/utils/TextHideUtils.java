package com.zenleno.fingerprintlock.photohide.applock.lockhelper.utils;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.Charset;
import java.text.Normalizer;

/**
 * Text helpers. The base64 pair is the vault's on-disk format for folder names, file names and
 * the mapping file: URL-safe without line breaks, so an encoded name is a valid file name.
 */
public class TextHideUtils {

    private static final Charset UTF_8 = Charset.forName("UTF-8");
    private static final int BASE64_FLAGS = Base64.URL_SAFE | Base64.NO_WRAP;

    public static String encodeStringToBase64(String text) {
        if (text == null) {
            return "";
        }
        return Base64.encodeToString(text.getBytes(UTF_8), BASE64_FLAGS);
    }

    /**
     * Empty or null input gives "". Text that is not base64 throws IllegalArgumentException.
     */
    public static String decodeBase64ToString(String base64) {
        if (TextUtils.isEmpty(base64)) {
            return "";
        }
        return new String(Base64.decode(base64.trim(), BASE64_FLAGS), UTF_8);
    }

    public static String format(String format, Object... args) {
        return String.format(format, args);
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }

    public static boolean isEquals(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }

    /**
     * Strips diacritics for accent-insensitive search, e.g. "Điện thoại" gives "Dien thoai".
     */
    public static String removeAccents(String text) {
        if (text == null) {
            return "";
        }
        String normalized = Normalizer.normalize(text, Normalizer.Form.NFD)
                .replaceAll("\\p{InCombiningDiacriticalMarks}+", "");
        return normalized.replace('đ', 'd').replace('Đ', 'D');
    }
}
