/*
 * Checks account input one character class at a time; find() makes a single matching character
 * enough.
 */
package util;

import java.util.regex.Pattern;

/**
 * 账号输入校验
 */
public final class InputValidator {
    public static final Pattern CHINESE = Pattern.compile("[\u4e00-\u9fa5]");
    /**
     * Anything other than ASCII letters, digits and that same CJK range counts, e.g. a space, "_",
     * "@" or a full-width "ａ".
     */
    public static final Pattern SPECIAL = Pattern.compile("[^a-zA-Z0-9\u4e00-\u9fa5]");

    private InputValidator() {
    }

    public static boolean containsChinese(String text) {
        return CHINESE.matcher(text).find();
    }

    public static boolean containsSpecialCharacter(String text) {
        return SPECIAL.matcher(text).find();
    }
}
