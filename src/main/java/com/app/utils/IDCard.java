/*
 * Checks an 18-character ID number in stages that must all pass: shape, a listed two-digit region
 * prefix, a real birth date from 19000101 up to now, and the weighted check character.
 */
package com.app.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * 18 位居民身份证号校验：格式、省级地区码、出生日期、校验码。
 */
public class IDCard {

    private static final String PROVINCES = ",11,12,13,14,15,21,22,23,31,32,33,34,35,36,37,41,42,43,44,45,46,50,51,52,53,54,61,62,63,64,65,71,81,82,";
    private static final int[] WEIGHTS = {7, 9, 10, 5, 8, 4, 2, 1, 6, 3, 7, 9, 10, 5, 8, 4, 2};
    private static final String CHECK_CODES = "10X98765432";

    public static boolean IDCardValidate(String idCard) throws ParseException {
        String id = idCard.toUpperCase(Locale.ROOT);
        // Upper-casing first lets a trailing lower-case x pass; the commas around each code stop a
        // match across two neighbouring codes.
        if (!id.matches("\\d{17}[\\dX]") || !PROVINCES.contains("," + id.substring(0, 2) + ",")) {
            return false;
        }
        String birth = id.substring(6, 14);
        SimpleDateFormat format = new SimpleDateFormat("yyyyMMdd", Locale.ROOT);
        Date date = format.parse(birth);
        // A date such as 19990231 parses leniently to another day, so it must format back the same.
        if (!format.format(date).equals(birth) || birth.compareTo("19000101") < 0 || date.after(new Date())) {
            return false;
        }
        int sum = 0;
        for (int i = 0; i < 17; i++) {
            sum += (id.charAt(i) - '0') * WEIGHTS[i];
        }
        // The weighted sum of the first 17 digits is taken mod 11 and looked up; a remainder of 2
        // requires a final X.
        return CHECK_CODES.charAt(sum % 11) == id.charAt(17);
    }
}
