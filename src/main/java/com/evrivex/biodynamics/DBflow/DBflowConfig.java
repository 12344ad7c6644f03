package com.evrivex.biodynamics.DBflow;

/**
 * Holds the name and schema version of the calendar database (the DataModel table).
 */
public class DBflowConfig {
    static final String NAME = "SWDLF2018DBFLOW";
    public static final int VERSION = 2;
}
