/*
 * Checks that ArabicUrlProvider follows a base URL with nine variants, /?start=1 to /?start=9
 * added directly after it, so one base gives ten URLs.
 */
package com.dalbebex.joke.sources.arabic;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class ArabicUrlProviderTest {
    @Test
    public void eachBaseIsFollowedByItsStartPagesOneToNine() {
        assertEquals(Arrays.asList("a", "a/?start=1", "a/?start=2", "a/?start=3", "a/?start=4", "a/?start=5", "a/?start=6", "a/?start=7", "a/?start=8", "a/?start=9"),
                new ArabicUrlProvider(new String[]{"a"}).getUrls());
    }
}
