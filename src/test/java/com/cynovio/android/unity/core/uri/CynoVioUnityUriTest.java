/*
 * Checks CynoVioUnityUri matching. A uri matches only when it splits on / into as many parts as
 * the pattern and every part that is not a variable is equal.
 */
package com.cynovio.android.unity.core.uri;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class CynoVioUnityUriTest {
    private final CynoVioUnityUri uri = new CynoVioUnityUri("cynovio://sample/{name}/echo");

    @Test
    public void pathVariablesAreReadOnlyFromAMatchingUri() {
        // The uri splits into cynovio:, an empty part, sample, abc and echo; the {name} part at
        // index 3 takes abc.
        assertEquals("abc", uri.getPathVariables("cynovio://sample/abc/echo").get("name"));
        assertTrue(new CynoVioUnityUri("cynovio://sample/ping").getPathVariables("cynovio://sample/ping").isEmpty());

        assertNull(uri.getPathVariables("other://sample/abc/echo"));
        assertNull(uri.getPathVariables("cynovio://other/abc/echo"));
        assertNull(uri.getPathVariables("cynovio://sample/abc/echo/more"));
        assertNull(uri.getPathVariables("cynovio://sample/abc/other"));
    }
}
