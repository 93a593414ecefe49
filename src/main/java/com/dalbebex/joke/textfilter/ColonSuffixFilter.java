/*
 * Drops a leading label that ends in ": ", keeping the remainder with its leading space.
 */
package com.dalbebex.joke.textfilter;

/**
 * Removes any initial character sequence terminating with ':'.
 */
class ColonSuffixFilter extends TextFilter
{
    @Override
    public String apply(final String text)
    {
        String filtered = text;
        int index = filtered.indexOf(": ");
        // An index above 0 is required, so text that starts with ": " is left as is. "Q: Why"
        // becomes " Why".
        if (index > 0)
        {
            filtered = filtered.substring(index + 1);
        }
        return filtered;
    }
}
