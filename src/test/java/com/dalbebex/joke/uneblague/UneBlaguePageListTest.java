/*
 * Checks that UneBlaguePageList keeps each base, which here ends in a slash, then adds page
 * numbers 1 to 4, each followed by ?&call=1.
 */
package com.dalbebex.joke.uneblague;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class UneBlaguePageListTest {
    @Test
    public void eachBaseIsFollowedByItsPagesOneToFourAppendedWithTheCallQuery() {
        assertEquals(Arrays.asList("a/", "a/1?&call=1", "a/2?&call=1", "a/3?&call=1", "a/4?&call=1", "b/", "b/1?&call=1", "b/2?&call=1", "b/3?&call=1", "b/4?&call=1"),
                new UneBlaguePageList(new String[]{"a/", "b/"}).getUrls());
    }
}
