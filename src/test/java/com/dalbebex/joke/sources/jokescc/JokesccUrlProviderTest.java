/*
 * Checks that JokesccUrlProvider returns its input URLs unchanged and in the same order, with no
 * page variants.
 */
package com.dalbebex.joke.sources.jokescc;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class JokesccUrlProviderTest {
    @Test
    public void theUrlsAreFetchedAsGivenWithoutPaging() {
        assertEquals(Arrays.asList("a", "b"),
                new JokesccUrlProvider(new String[]{"a", "b"}).getUrls());
    }
}
