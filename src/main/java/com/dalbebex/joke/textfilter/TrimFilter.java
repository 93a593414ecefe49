package com.dalbebex.joke.textfilter;

/**
 * Removes whitespace from front and back.
 */
class TrimFilter extends TextFilter
{
    @Override
    public String apply(final String text)
    {
        // Last in both chains, so it removes the space left behind by the colon cut.
        return text.trim();
    }
}
