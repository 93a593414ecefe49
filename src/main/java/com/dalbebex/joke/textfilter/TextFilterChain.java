/*
 * Fluent builder that links filters in the order the with-methods are called. build returns the
 * first filter, and its process runs every filter in turn, each one taking the previous one's
 * output.
 */
package com.dalbebex.joke.textfilter;

/**
 * Builder for a text filter chain.
 */
public class TextFilterChain
{
    private TextFilter head;

    private void add(final TextFilter filter)
    {
        if (head == null)
        {
            head = filter;
        }
        else
        {
            // append walks to the tail of the chain, so each new filter goes last and the call
            // order is kept.
            head.append(filter);
        }
    }

    public TextFilterChain withColonSuffix()
    {
        add(new ColonSuffixFilter());
        return this;
    }

    public TextFilterChain withTrailingSpace()
    {
        add(new TrailingSpaceFilter());
        return this;
    }

    public TextFilterChain withTruncate()
    {
        add(new TruncateFilter());
        return this;
    }

    public TextFilterChain withPunctuationStrip()
    {
        add(new PunctuationFilter());
        return this;
    }

    public TextFilterChain withTrim()
    {
        add(new TrimFilter());
        return this;
    }

    public TextFilter build()
    {
        // Returns null if no with-method was called.
        return head;
    }

}
