/*
 * Checks that LaughFactoryPageList expands each base into itself followed by base/1 to base/4,
 * keeping the order of the bases.
 */
package com.dalbebex.joke.laughfactory;

import org.junit.Test;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;

public class LaughFactoryPageListTest {
    @Test
    public void eachBaseIsFollowedByItsPagesOneToFourAfterASlash() {
        assertEquals(Arrays.asList("a", "a/1", "a/2", "a/3", "a/4", "b", "b/1", "b/2", "b/3", "b/4"),
                new LaughFactoryPageList(new String[]{"a", "b"}).getUrls());
    }
}
