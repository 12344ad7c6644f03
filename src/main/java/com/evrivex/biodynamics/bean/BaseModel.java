/*
 * Single local parent that gives the beans DBFlow's BaseModel save, delete and load methods.
 */
package com.evrivex.biodynamics.bean;

public class BaseModel extends com.raizlabs.android.dbflow.structure.BaseModel {
}
