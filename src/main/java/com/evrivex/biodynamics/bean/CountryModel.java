/*
 * A selectable country whose index letters are worked out once in the constructor. getPinyin comes
 * from firstLetter, which encodes the first character of the Chinese name in GB2312, finds the
 * last FIRST_CHARS entry whose code is not above it and takes the letter at the same index of
 * LETTERS. getEnglishInitial is the first letter of the English name, upper-cased.
 */
package com.evrivex.biodynamics.bean;

import java.nio.charset.Charset;

/**
 * 可选国家：中英文国名、城市和时区。getPinyin 是中文国名的拼音首字母，getEnglishInitial 是英文国名的首字母，
 * 都是 A–Z 大写，与字母栏一致。
 */
public class CountryModel extends BaseModel {

    /**
     * GB2312 一级汉字按拼音排列，这些是各首字母的第一个字
     */
    private static final String FIRST_CHARS = "阿芭擦搭蛾发噶哈击喀垃妈拿哦啪期然撒塌挖昔压匝";
    /**
     * Paired by index with FIRST_CHARS, both 23 characters long; I, U and V have no entry, so the
     * GB2312 lookup never yields them.
     */
    private static final String LETTERS = "ABCDEFGHJKLMNOPQRSTWXYZ";

    private String name;
    private String englishName;
    private String cityName;
    private String timeZone;
    private String enCityName;
    private String pinyin;
    private String englishInitial;

    public CountryModel(String name, String englishName, String cityName, String timeZone, String enCityName) {
        this.name = name;
        this.englishName = englishName;
        this.cityName = cityName;
        this.timeZone = timeZone;
        this.enCityName = enCityName;
        // name and englishName must be non-empty, since charAt(0) and substring(0, 1) throw on an
        // empty string.
        this.pinyin = firstLetter(name.charAt(0));
        this.englishInitial = englishName.substring(0, 1).toUpperCase();
    }

    /**
     * Scans from index 22 down, so the first boundary not above the code wins: a code at or above
     * index 7's but below index 8's gives LETTERS index 7, "H".
     */
    private static String firstLetter(char c) {
        int code = gb2312(c);
        for (int i = LETTERS.length() - 1; i >= 0; i--) {
            if (code >= gb2312(FIRST_CHARS.charAt(i))) {
                return LETTERS.substring(i, i + 1);
            }
        }
        // Reached when the code is below every boundary, as for a one-byte character with code 0;
        // the character itself is upper-cased, so "a" gives "A".
        return String.valueOf(c).toUpperCase();
    }

    private static int gb2312(char c) {
        byte[] bytes = String.valueOf(c).getBytes(Charset.forName("GB2312"));
        // Joins the first two bytes high byte first, masking each with 0xff so a negative Java
        // byte such as 0xB0 counts as 176; bytes 0xB0 and 0xA1 give 0xB0A1, and anything shorter
        // than two bytes gives 0.
        return bytes.length < 2 ? 0 : (bytes[0] & 0xff) << 8 | (bytes[1] & 0xff);
    }

    public String getName() {
        return name;
    }

    public String getEnglishName() {
        return englishName;
    }

    public String getCityName() {
        return cityName;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public String getEnCityName() {
        return enCityName;
    }

    public String getPinyin() {
        return pinyin;
    }

    public String getEnglishInitial() {
        return englishInitial;
    }
}
