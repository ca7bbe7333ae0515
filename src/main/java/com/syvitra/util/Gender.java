/*
 * Enumerates gender values, with UNKNOWN for one not yet determined.
 */
package com.syvitra.util;

public enum Gender {
    /**
     * 未确定
     */
    UNKNOWN,
    /**
     * 男
     */
    MALE,
    /**
     * 女
     */
    FEMALE
}
