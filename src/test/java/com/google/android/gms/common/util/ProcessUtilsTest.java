/*
 * Sets the shadowed own pid and calling pid to the JVM's real pid, so that both ProcessUtils
 * lookups read the test process's own name and must agree.
 */
package com.google.android.gms.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBinder;
import org.robolectric.shadows.ShadowProcess;

@RunWith(RobolectricTestRunner.class)
public class ProcessUtilsTest {
    @Test
    public void readsProcessNamesFromProc() {
        int pid = (int) ProcessHandle.current().pid();
        ShadowProcess.setPid(pid);
        ShadowBinder.setCallingPid(pid);

        String name = ProcessUtils.getMyProcessName();
        // The name may hold NUL-separated parts; the first part is expected to end in "java".
        assertTrue(name, name.split("\0")[0].endsWith("java"));
        assertEquals(name, ProcessUtils.getCallingProcessName());
    }
}
