package com.evrivex.biodynamics.NoteDBflow;

import com.evrivex.biodynamics.bean.BaseModel;

/**
 * A note delete waiting to be sent: id is the server's note id, tabName "delNoteData".
 */
public class DelNoteData extends BaseModel {
    private int id;
    private String tabName;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTabName() {
        return tabName;
    }

    public void setTabName(String tabName) {
        this.tabName = tabName;
    }
}
