/*
 * Checks under Robolectric that PhoneInfo reports internal storage and RAM in bytes, as long
 * values.
 */
package com.zenleno.boosterhelper;

import static org.junit.Assert.assertEquals;

import android.os.Environment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowStatFs;

import java.io.BufferedReader;
import java.io.FileReader;

@RunWith(RobolectricTestRunner.class)
public class PhoneInfoTest {

    @Test
    public void givesMemoryFiguresInBytes() throws Exception {
        // 3,000,000 blocks of 4 KiB: more bytes than an int holds.
        ShadowStatFs.registerStats(Environment.getDataDirectory(), 3000000, 2000000, 1000000);
        // Total size uses the block count and available size uses the last figure given to
        // registerStats, each multiplied by the shadow's block size.
        assertEquals(3000000L * ShadowStatFs.BLOCK_SIZE, PhoneInfo.getTotalInternalMemorySize());
        assertEquals(1000000L * ShadowStatFs.BLOCK_SIZE, PhoneInfo.getAvailableInternalMemorySize());

        long memTotalKb;
        // The expected RAM comes from the first line of /proc/meminfo on the machine running the
        // test, with its digits read as kilobytes.
        try (BufferedReader meminfo = new BufferedReader(new FileReader("/proc/meminfo"))) {
            memTotalKb = Long.parseLong(meminfo.readLine().replaceAll("\\D", ""));
        }
        assertEquals(memTotalKb * 1024, PhoneInfo.getTotalMemoryRAM());
    }
}
