package com.quaralix.eludriver.util;

import java.util.Locale;

/**
 * 数字格式化
 */
public class FormatUtil {

    private FormatUtil() {
    }

    /**
     * A rate as a percentage with two decimals: 0.2567 gives "25.67%".
     */
    public static String double2percent(double rate) {
        return String.format(Locale.CHINA, "%.2f%%", rate * 100);
    }
}
