/*
 * Plain holder of a name and two integer fields.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.Applockhelper;

public class AppData {
    public String name;
    public int no;
    public int url;
}
