package com.ps.zaq.polestartest.core;

/**
 * Checks for the profile fields; same rule as RegexUtils.
 */
public class Validator {

    public static boolean isMobile(String mobile) {
        return RegexUtils.checkMobile(mobile);
    }

    public static boolean isEmail(String email) {
        return RegexUtils.checkEmail(email);
    }
}
