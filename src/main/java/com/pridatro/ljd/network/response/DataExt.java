/*
 * Holds a data value and a companion ext value, readable only through getters.
 */
package com.pridatro.ljd.network.response;

public class DataExt<Data, Ext> {

    private Data data;
    private Ext ext;

    public Data getData() {
        return data;
    }

    public Ext getExt() {
        return ext;
    }
}
