/*
 * Static helpers that report device storage and RAM sizes in bytes. Storage figures come from
 * StatFs on the data directory; total RAM is parsed from the first line of /proc/meminfo.
 */
package com.zenleno.boosterhelper;

import android.os.Environment;
import android.os.StatFs;

import java.io.BufferedReader;
import java.io.FileReader;
import java.util.regex.Pattern;

public class PhoneInfo {

    public static long getAvailableInternalMemorySize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        // Both factors are cast to long first so the product cannot overflow int: 1,000,000 blocks
        // of 4096 bytes is 4,096,000,000, above the int maximum.
        return (long) stat.getAvailableBlocks() * (long) stat.getBlockSize();
    }

    public static long getTotalInternalMemorySize() {
        StatFs stat = new StatFs(Environment.getDataDirectory().getPath());
        return (long) stat.getBlockCount() * (long) stat.getBlockSize();
    }

    public static long getTotalMemoryRAM() {
        long totalRAM = 0;
        try {
            BufferedReader reader = new BufferedReader(new FileReader("/proc/meminfo"), 8192);
            // The first line has the form "MemTotal: 3809248 kB", so splitting on whitespace puts
            // the kilobyte count at index 1.
            totalRAM = Integer.valueOf(reader.readLine().split("\\s+")[1]).intValue();
            reader.close();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        // Converts kilobytes to bytes; any read or parse failure leaves totalRAM at 0, so 0 is
        // returned.
        return totalRAM * 1024;
    }

    static {
        Pattern.compile("/");
    }
}
