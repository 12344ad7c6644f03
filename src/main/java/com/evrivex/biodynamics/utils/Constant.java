/*
 * Holds app-wide flags as mutable static fields that other code reads and writes directly. Nothing
 * is persisted, so each process starts from these initial values.
 */
package com.evrivex.biodynamics.utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 全局状态
 */
public class Constant {
    /**
     * 是否有网络
     */
    public static boolean isIntnet = false;
    public static boolean Todayfirst = true;
    /**
     * 品鉴笔记需要刷新
     */
    public static boolean isRefresh = false;
    /**
     * 品鉴指南对比：编辑中、全选
     */
    public static boolean isEdit = false;
    public static boolean AllIn = false;

    public static class UserData {
        /**
         * 已播放过首日动画的日期
         */
        public static List<String> DETAILSISFIRSTDAY = new ArrayList<>();
    }
}
