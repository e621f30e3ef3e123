// Stand-in for the maker's analytics SDK settings holder com.eldatix.bigdata.clientanaytics.lib.FNtdkujg
// (name as the app calls it): the analytics server address the app sets.
package com.eldatix.bigdata.clientanaytics.lib;

public class FNtdkujg {
    public static String ffVwhUSdhLk;
}
