/*
 * Holds an int code, a label and a list of string pairs together as one immutable grouping.
 */
package com.seldeno.aggocr.ui.messureHeight;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

public final class OptionGroup {
    public final int code;
    public final String label;
    /**
     * The caller's ArrayList is stored as given, not copied.
     */
    public final List<Pair<String, String>> entries;

    public OptionGroup(int gender, String gender_title, ArrayList<Pair<String, String>> arrayList) {
        this.code = gender;
        this.label = gender_title;
        this.entries = arrayList;
    }
}
