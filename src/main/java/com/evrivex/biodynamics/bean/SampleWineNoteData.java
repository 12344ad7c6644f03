/*
 * Gson target with an int all, a list of SampleWineNoteData_Year entries and a list of
 * SampleWineNoteBean notes, on top of BaseBean's fields. Each list stays null when its key is
 * absent from the JSON.
 */
package com.evrivex.biodynamics.bean;

import java.util.List;

public class SampleWineNoteData extends BaseBean {

    private int all ;
    private List<SampleWineNoteData_Year> year;
    private List<SampleWineNoteBean> note;

    public int getAll() {
        return all;
    }

    public void setAll(int all) {
        this.all = all;
    }

    public List<SampleWineNoteData_Year> getYear() {
        return year;
    }

    public void setYear(List<SampleWineNoteData_Year> year) {
        this.year = year;
    }

    public List<SampleWineNoteBean> getNote() {
        return note;
    }

    public void setNote(List<SampleWineNoteBean> note) {
        this.note = note;
    }
}
