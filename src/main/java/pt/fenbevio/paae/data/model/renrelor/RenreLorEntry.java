package pt.fenbevio.paae.data.model.renrelor;

import e.i.c.b0.b;

public class RenreLorEntry {
    @b("recordvalue")
    public String recordvalue;
    @b("recordcategory")
    public String recordcategory;
    @b("endtime")
    public String endtime;
    @b("recordtype")
    public String recordtype;
    @b("icon")
    public String icon;
    @b("initialtime")
    public String initialtime;
    @b("notes")
    public String notes;

    public String getEndtime() {
        return endtime;
    }

    public String getIcon() {
        return icon;
    }

    public String getInitialtime() {
        return initialtime;
    }

    public String getNotes() {
        return notes;
    }

    public String getRecordcategory() {
        return recordcategory;
    }

    public String getRecordtype() {
        return recordtype;
    }

    public String getRecordvalue() {
        return recordvalue;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setInitialtime(String initialtime) {
        this.initialtime = initialtime;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setRecordcategory(String recordcategory) {
        this.recordcategory = recordcategory;
    }

    public void setRecordtype(String recordtype) {
        this.recordtype = recordtype;
    }

    public void setRecordvalue(String recordvalue) {
        this.recordvalue = recordvalue;
    }
}
