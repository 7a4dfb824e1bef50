/*
 * Checks ConcurrentAccessFile's life cycle on a file in a JUnit temporary folder. The file is
 * absent at first, written bytes read back unchanged, and after delete exists() is false again.
 */
package com.miui.zeus.utils.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class ConcurrentAccessFileTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void writeReadExistsAndDelete() {
        ConcurrentAccessFile file = new ConcurrentAccessFile(new File(folder.getRoot(), "data").getPath());
        assertFalse(file.exists());
        file.write(new byte[]{1, 2, 3});
        assertTrue(file.exists());
        assertArrayEquals(new byte[]{1, 2, 3}, file.read());

        file.delete();
        assertFalse(file.exists());
        // After delete, read() signals the missing file with null rather than an empty array.
        assertNull(file.read());
    }
}
