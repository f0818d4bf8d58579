package pt.fenbevio.paae.data.model;

import e.i.c.b0.b;

/**
 * Holds one long count; number stays 0 until it is assigned.
 */
public class Counter {
    @b("number")
    public long number;


    public long getNumber() {
        return number;
    }

    public void setNumber(long number) {
        this.number = number;
    }
}
