/*
 * Checks the input rules in RegularUtils and IDCard with one accepted case per rule and rejected
 * inputs that each break it in one place, and checks that SPUtils returns the stored value, or the
 * given default when the key is absent or removed.
 */
package com.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.app.utils.IDCard;
import com.app.utils.RegularUtils;
import com.app.utils.SPUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the screens rest on: phone and password format, ID card numbers, preference defaults. */
@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void phoneAndPasswordRules() {
        assertTrue(RegularUtils.isMobileNO("13912345678"));
        // A second digit of 2 fails, and so does a ten-digit number.
        assertFalse(RegularUtils.isMobileNO("12912345678"));
        assertFalse(RegularUtils.isMobileNO("1391234567"));
        // 6 and 16 characters are the accepted bounds; the next line's 5 and 17 characters, and an
        // inner space, are rejected.
        assertTrue(RegularUtils.isPws("abc123") && RegularUtils.isPws("abcdefgh12345678"));
        assertFalse(RegularUtils.isPws("abc12") || RegularUtils.isPws("abcdefgh123456789") || RegularUtils.isPws("abc 123"));
    }

    @Test
    public void idCardChecksRegionDateAndCheckDigit() throws Exception {
        assertTrue(IDCard.IDCardValidate("440301199003071230"));
        // A lowercase x is accepted as the check character.
        assertTrue(IDCard.IDCardValidate("11010519491231002x"));
        // Same as the first number except for the last digit, so the check digit alone rejects it.
        assertFalse(IDCard.IDCardValidate("440301199003071231"));
        assertFalse(IDCard.IDCardValidate("990301199003071238"));
        // The date part 19900230 would be the 30th of February.
        assertFalse(IDCard.IDCardValidate("440301199002301233"));
        assertFalse(IDCard.IDCardValidate("440301900307123"));
    }

    @Test
    public void preferencesReturnTheTypeOfTheirDefault() {
        assertEquals(false, SPUtils.get(MyApplaction.mContext, "agree", false));
        assertEquals("", SPUtils.get(MyApplaction.mContext, "user", ""));
        SPUtils.put(MyApplaction.mContext, "agree", true);
        SPUtils.put(MyApplaction.mContext, "locationCityId", "12");
        assertEquals(true, SPUtils.get(MyApplaction.mContext, "agree", false));
        assertEquals("12", SPUtils.get(MyApplaction.mContext, "locationCityId", ""));
        SPUtils.remove(MyApplaction.mContext, "agree");
        // After remove the default comes back, not the stored true.
        assertEquals(false, SPUtils.get(MyApplaction.mContext, "agree", false));
    }
}
