/*
 * Wraps one MainActBean, which Gson reads from the JSON key AllTime.
 */
package com.evrivex.biodynamics.bean;

public class MainActBeanAll {
    public MainActBean AllTime;

}
