/*
 * Turns a helper's origin and age from a HeroDto into short display labels, each empty when its
 * field is missing, and joins the two for a single line.
 */
package com.zallalio.ayb.util;

import android.text.TextUtils;

import com.zallalio.ayb.model.bean.dto.HeroDto;

/**
 * 阿姨信息的文字
 */
public class HeroUtil {

    /**
     * 籍贯，如"四川人"；没有时为""
     */
    public static String getOriginText(HeroDto hero) {
        if (hero == null || TextUtils.isEmpty(hero.getOrigin())) {
            return "";
        }
        String origin = hero.getOrigin();
        // The 人 suffix is added only when it is not already there, so "四川" and "四川人" both give
        // "四川人".
        return origin.endsWith("人") ? origin : origin + "人";
    }

    /**
     * 年龄，如"45岁"；没有时为""
     */
    public static String getAgeText(HeroDto hero) {
        if (hero == null || TextUtils.isEmpty(hero.getAge())) {
            return "";
        }
        String age = hero.getAge();
        return age.endsWith("岁") ? age : age + "岁";
    }

    /**
     * 籍贯和年龄，如"四川人  45岁"
     */
    public static String getOriginAndAgeText(HeroDto hero) {
        String origin = getOriginText(hero);
        String age = getAgeText(hero);
        // With one part missing, the other is returned alone so no stray double space appears;
        // with both missing the result is "".
        if (origin.isEmpty() || age.isEmpty()) {
            return origin + age;
        }
        return origin + "  " + age;
    }
}
