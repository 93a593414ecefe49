package com.dalbebex.joke.textfilter;

/**
 * A link in a filter chain.
 */
public abstract class TextFilter
{
    /**
     * Null marks the tail of the chain.
     */
    private TextFilter next;

    private void checkNext(final TextFilter next)
    {
        if (next == null)
        {
            throw new IllegalArgumentException("next cannot be null");
        }
    }

    abstract String apply(final String text);

    /**
     * Appends the instance to the next most node
     * available in the chain.
     *
     * @param next next TextFilter in the chain.
     */
    void append(final TextFilter next)
    {
        checkNext(next);

        if (this.next != null)
        {
            this.next.append(next);
        }
        else
        {
            this.next = next;
        }
    }

    /**
     * Each filter's output feeds the next one. The result of the tail is returned.
     */
    public String process(final String initial)
    {
        String text = apply(initial);
        return next != null ? next.process(text) : text;
    }
}
