package com.evrivex.biodynamics.bean;

/**
 * 服务器返回数据的基类
 */
public class BaseBean {
}
