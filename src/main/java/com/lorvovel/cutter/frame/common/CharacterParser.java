/*
 * Lazily created singleton that fills a FairBrandEntity's full spelling and its index letter. On
 * API 29 and above it transliterates the brand name with ICU's Transliterator. Below that, or when
 * the name is null, it uses the brand's name_jp lowercased, or empty text if that is null too. The
 * index letter is the spelling's first character uppercased, with "#" for anything outside A to Z.
 */
package com.lorvovel.cutter.frame.common;

import android.icu.text.Transliterator;
import android.os.Build;

import com.lorvovel.cutter.db.entity.FairBrandEntity;

import java.util.Locale;

/**
 * 汉字转拼音
 */
public class CharacterParser {

    private static CharacterParser instance;
    /**
     * Stays null below API 29 because the constructor only creates it there, and null selects the
     * fallback spelling.
     */
    private Object transliterator;

    public static synchronized CharacterParser getInstance() {
        if (instance == null) {
            instance = new CharacterParser();
        }
        return instance;
    }

    private CharacterParser() {
        if (Build.VERSION.SDK_INT >= 29) {
            // The chain converts Han characters to Latin, strips accents down to ASCII and
            // lowercases the result.
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII; Lower");
        }
    }

    /**
     * 全拼（小写、无空格）；系统不支持时用品牌简拼
     */
    private String getSelling(String name, String fallback) {
        if (transliterator == null || name == null) {
            return fallback == null ? "" : fallback.toLowerCase(Locale.ROOT);
        }
        // Removes the spaces between syllables, so "zhong guo" becomes "zhongguo".
        return ((Transliterator) transliterator).transliterate(name).replaceAll("\\s+", "");
    }

    /**
     * 填充品牌的全拼(spellingall)和首字母(fpinyin，非字母为"#")
     */
    public void setPinyin(FairBrandEntity entity) {
        String spelling = getSelling(entity.getBrand_name(), entity.getName_jp());
        entity.setSpellingall(spelling);
        // An empty spelling, or a first character such as a digit, falls into the "#" bucket.
        char first = spelling.isEmpty() ? '#' : Character.toUpperCase(spelling.charAt(0));
        entity.setFpinyin(first >= 'A' && first <= 'Z' ? String.valueOf(first) : "#");
    }
}
