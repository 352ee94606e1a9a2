/*
 * Reads and writes string and int values in the private "lock_pref" preferences file. Every call
 * opens the file by name, so no state is kept apart from the context.
 */
package com.zenleno.fingerprintlock.photohide.applock.lockhelper.Applockhelper;

import android.content.Context;
import android.content.SharedPreferences;

public class MySharedPrefHelper {

    public Context context;

    public MySharedPrefHelper(Context context) {
        this.context = context;
    }

    public String getString(String key) {
        // An absent key yields "" here and 0 in getintValue, so a stored empty string or zero
        // cannot be told apart from a missing key.
        return context.getSharedPreferences("lock_pref", Context.MODE_PRIVATE).getString(key, "");
    }

    public int getintValue(String key) {
        return context.getSharedPreferences("lock_pref", Context.MODE_PRIVATE).getInt(key, 0);
    }

    public void setString(String key, String value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("lock_pref", Context.MODE_PRIVATE).edit();
        editor.putString(key, value);
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after sees the new value.
        editor.apply();
    }

    public void setintValue(String key, int value) {
        SharedPreferences.Editor editor = context.getSharedPreferences("lock_pref", Context.MODE_PRIVATE).edit();
        editor.putInt(key, value);
        editor.apply();
    }

}
