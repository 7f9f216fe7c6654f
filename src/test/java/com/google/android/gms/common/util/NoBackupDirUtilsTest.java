/*
 * Checks that NoBackupDirUtils returns the context's own no_backup directory and that the
 * directory exists on disk.
 */
package com.google.android.gms.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NoBackupDirUtilsTest {
    @Test
    public void givesTheAppsNoBackupDir() {
        Context context = RuntimeEnvironment.getApplication();
        File dir = NoBackupDirUtils.getNoBackupDir(context);
        assertEquals("no_backup", dir.getName());
        // The directory must equal what the platform reports, not just have the right name.
        assertEquals(context.getNoBackupFilesDir(), dir);
        assertTrue(dir.isDirectory());
    }
}
