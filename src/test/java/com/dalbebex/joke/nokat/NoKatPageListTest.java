/*
 * Checks that NoKatPageList turns each base URL, in order, into the base itself followed by its
 * ?page=1 to ?page=4 variants.
 */
package com.dalbebex.joke.nokat;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class NoKatPageListTest {
    @Test
    public void eachBaseIsFollowedByItsPagesOneToFourAsAQuery() {
        assertEquals(Arrays.asList("a", "a?page=1", "a?page=2", "a?page=3", "a?page=4", "b", "b?page=1", "b?page=2", "b?page=3", "b?page=4"),
                new NoKatPageList(new String[]{"a", "b"}).getUrls());
    }
}
