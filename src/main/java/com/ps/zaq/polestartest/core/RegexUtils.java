package com.ps.zaq.polestartest.core;

import java.util.regex.Pattern;

/**
 * The app's one rule for mobile numbers and e-mail addresses.
 */
public class RegexUtils {

    /**
     * Mainland mobile number: 11 digits starting with 1.
     */
    private static final String REGEX_MOBILE = "^1\\d{10}$";

    private static final String REGEX_EMAIL = "^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$";

    public static boolean checkMobile(String mobile) {
        return mobile != null && Pattern.matches(REGEX_MOBILE, mobile);
    }

    public static boolean checkEmail(String email) {
        return email != null && Pattern.matches(REGEX_EMAIL, email);
    }
}
