// Stand-in for blankj utilcode's RegexUtils: mainland mobile numbers and 15/18-digit ID card numbers.
package com.blankj.utilcode.util;

import java.util.regex.Pattern;

public final class RegexUtils {

    // 11 digits: 1, a second digit 3-9, then 9 digits
    private static final Pattern MOBILE_SIMPLE = Pattern.compile("^1[3-9]\\d{9}$");
    // area code (6 digits, not starting with 0), yyMMdd, 3-digit sequence
    private static final Pattern ID_CARD_15 =
            Pattern.compile("^[1-9]\\d{5}\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}$");
    // area code, yyyyMMdd (18xx-20xx), 3-digit sequence, check character 0-9 or X
    private static final Pattern ID_CARD_18 =
            Pattern.compile("^[1-9]\\d{5}(18|19|20)\\d{2}(0[1-9]|1[0-2])(0[1-9]|[12]\\d|3[01])\\d{3}[0-9Xx]$");

    private RegexUtils() {
    }

    public static boolean isMobileSimple(CharSequence input) {
        return matches(MOBILE_SIMPLE, input);
    }

    public static boolean isIDCard15(CharSequence input) {
        return matches(ID_CARD_15, input);
    }

    public static boolean isIDCard18(CharSequence input) {
        return matches(ID_CARD_18, input);
    }

    private static boolean matches(Pattern pattern, CharSequence input) {
        return input != null && input.length() > 0 && pattern.matcher(input).matches();
    }
}
