/*
 * Checks RegexUtils' mobile and e-mail tests with strings that must pass and strings that must
 * fail, including the empty string and null, which both must reject.
 */
package com.ps.zaq.polestartest.core;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The contact rule of feedback and the profile (Validator): a mobile of 11 digits from 1, or an e-mail. */
public class RegexUtilsTest {

    @Test
    public void mobileIsElevenDigitsStartingWithOne() {
        assertTrue(RegexUtils.checkMobile("13800138000"));
        assertTrue(RegexUtils.checkMobile("19912345678"));
        // Each is wrong in one way: ten or twelve digits, a first digit other than 1, a letter, a
        // leading space, a country prefix. Each is also the assertion message, so a failure names
        // the string.
        for (String wrong : new String[]{"1380013800", "138001380001", "23800138000", "1380013800a",
                " 13800138000", "+8613800138000", ""}) {
            assertFalse(wrong, RegexUtils.checkMobile(wrong));
        }
        assertFalse(RegexUtils.checkMobile(null));
    }

    @Test
    public void emailNeedsANameADomainAndALetterEnding() {
        assertTrue(RegexUtils.checkEmail("li.yutong@school.edu.cn"));
        assertTrue(RegexUtils.checkEmail("a_b+c@mail-box.com"));
        // Each breaks one part: no dot in the domain, an ending of one letter or with a digit, no
        // name, an empty or doubled label, a space, two @ signs.
        for (String wrong : new String[]{"user@domain", "user@domain.c", "user@domain.c0m", "@domain.com",
                "user@.com", "user@domain..com", "us er@domain.com", "user@@domain.com", ""}) {
            assertFalse(wrong, RegexUtils.checkEmail(wrong));
        }
        assertFalse(RegexUtils.checkEmail(null));
    }
}
