/*
 * Checks that ReadersDigestPageList returns the given URLs unchanged and in their order, adding no
 * page variants.
 */
package com.dalbebex.joke.readersdigest;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class ReadersDigestPageListTest {
    @Test
    public void theUrlsAreFetchedAsGivenWithoutPaging() {
        assertEquals(Arrays.asList("a", "b"),
                new ReadersDigestPageList(new String[]{"a", "b"}).getUrls());
    }
}
