/*
 * Holds a package-visible database name and a public schema version number.
 */
package com.evrivex.biodynamics.NoteDBflow;

public class DelNoteDBflowDataBase{
    static final String NAME = "DelNoteData";

    public static final int VERSION = 10;
}
