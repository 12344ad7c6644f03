/*
 * Holds a package-visible database name and a public schema version number for the note store.
 */
package com.evrivex.biodynamics.NoteDBflow;

public class NoteDBflowDataBase {
    static final String NAME = "NoteData";
    public static final int VERSION = 9;
}
