package pt.fenbevio.paae.data.model.renrelor;

import e.i.c.b0.b;

import java.util.List;

public class RenreLor {
    @b("name")
    public String name;

    @b("date")
    public String date;

    @b("records")
    public List<RenreLorEntry> renreLorEntries = null;

    public List<RenreLorEntry> getRenreLorEntries() {
        return renreLorEntries;
    }

    public String getDate() {
        return date;
    }

    public String getName() {
        return name;
    }

    public void setRenreLorEntries(List<RenreLorEntry> renreLorEntries) {
        this.renreLorEntries = renreLorEntries;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setName(String name) {
        this.name = name;
    }
}
