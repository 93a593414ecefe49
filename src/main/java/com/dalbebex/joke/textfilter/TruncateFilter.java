/*
 * Cuts text at the first space at or after index 16, or to at most 16 characters when there is no
 * such space.
 */
package com.dalbebex.joke.textfilter;

/**
 * Truncate after a given length.
 */
class TruncateFilter extends TextFilter
{
    @Override
    public String apply(final String text)
    {
        // "Why did the chicken cross" has its first space from index 16 at 19, so it becomes "Why
        // did the chicken".
        int firstSpace = text.indexOf(" ", 16);
        if (firstSpace == -1)
        {
            return text.substring(0, Math.min(16, text.length()));
        }
        else
        {
            return text.substring(0, firstSpace);
        }
    }
}
