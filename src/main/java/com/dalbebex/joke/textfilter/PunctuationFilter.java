/*
 * Deletes every hyphen, question mark, comma and double quote; "Why, me?" becomes "Why me".
 */
package com.dalbebex.joke.textfilter;

/**
 * Removes various punctuation.
 */
class PunctuationFilter extends TextFilter
{
    @Override
    public String apply(final String text)
    {
        return text.replaceAll("-|\\?|,|\"", "");
    }
}
