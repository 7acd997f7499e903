/*
 * Checks that RootDetection reports rooted only for a build tagged with test-keys, by setting
 * Build.TAGS through ShadowBuild.
 */
package com.seldevik.installerapplication.util;

import static org.junit.Assert.assertEquals;

import android.os.Build;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RootDetectionTest {

    /**
     * The list is returned straight after construction, so a single entry means the callback ran
     * once inside the constructor.
     */
    private List<Boolean> verdicts() {
        List<Boolean> results = new ArrayList<>();
        new RootDetection(ApplicationProvider.getApplicationContext(), results::add);
        return results;
    }

    @Test
    public void testKeysBuildIsRootedAndPlainBuildIsNot() {
        ShadowBuild.setTags("release-keys");
        assertEquals(List.of(false), verdicts());
        ShadowBuild.setTags("dev-keys,test-keys");
        assertEquals(List.of(true), verdicts());
        assertEquals("dev-keys,test-keys", Build.TAGS);
    }
}
