package com.instacart.instashopper.v2;

import static org.junit.Assert.assertTrue;

import com.instacart.instashopper.v2.util.ISDaggerUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Every screen and service is injected from the one graph that the application builds at its start. */
@RunWith(RobolectricTestRunner.class)
public class ISDaggerGraphTest {

    @Test
    public void productionGraphLinksEveryInjectedClass() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof ISApplication);
        // Links every binding of every module's injects list; throws on a missing or broken one.
        ISDaggerUtil.getOG().validate();
    }
}
