/*
 * Checks that I7lmUrlProvider hands back the given URLs as they are and in their order, with no
 * paging added.
 */
package com.dalbebex.joke.sources.i7lm;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class I7lmUrlProviderTest {
    @Test
    public void theUrlsAreFetchedAsGivenWithoutPaging() {
        assertEquals(Arrays.asList("a", "b"),
                new I7lmUrlProvider(new String[]{"a", "b"}).getUrls());
    }
}
