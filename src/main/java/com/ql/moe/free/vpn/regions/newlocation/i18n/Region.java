/*
 * Plain holder for one region: a code stored upper-cased, a display name and a numeric id.
 * RegionRepository fills it from XML.
 */
package com.ql.moe.free.vpn.regions.newlocation.i18n;

import androidx.annotation.NonNull;

public class Region {

    private String code = null;
    private String name = null;
    private int id = 0;

    public Region() {
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(@NonNull String name) {
        this.name = name;
    }

    public void setId(@NonNull int id) {
        this.id = id;
    }

    public void setCode(@NonNull String code) {
        // toUpperCase() uses the default locale, so "fr" is stored as "FR".
        this.code = code.toUpperCase();
    }

    public String getCode() {
        return code;
    }

    public Region(@NonNull String code, @NonNull String name, @NonNull int id) {
        setCode(code);
        setName(name);
        setId(id);
    }

}
