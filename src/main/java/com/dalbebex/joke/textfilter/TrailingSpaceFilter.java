package com.dalbebex.joke.textfilter;

/**
 * Removes a space at the end of the text.
 */
class TrailingSpaceFilter extends TextFilter
{
    @Override
    public String apply(final String text)
    {
        int lastSpace = text.lastIndexOf(" ");
        // Cuts only when the last space is the final character: "ab " gives "ab". A lone space at
        // index 0 is kept.
        if (lastSpace > 0 && text.length() - lastSpace < 2)
        {
            return text.substring(0, lastSpace);
        }
        return text;
    }
}
