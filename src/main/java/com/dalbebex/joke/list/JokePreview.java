/*
 * Holds the short form of a joke for the list, filled through its setters by the DAO's preview
 * query, and pushes its title, shortened content and category onto a JokeViewHolder when bound.
 */
package com.dalbebex.joke.list;

import com.dalbebex.joke.persistence.JokeCategory;

public class JokePreview {
    private int categoryId;
    private String title;
    private String content;
    private int jokeId;

    public JokePreview() {
    }

    public int getJokeId() {
        return jokeId;
    }

    public void setJokeId(int id) {
        this.jokeId = id;
    }

    // Cuts the stored content down to at most 32 characters
    private String truncatedContent() {
        // The field itself is overwritten, so later binds and toString see the shortened text;
        // content must be set first, since a null content makes length() throw.
        if (content.length() > 32) {
            content = content.substring(0, 32);
        }
        return content;
    }

    void bind(JokeViewHolder holder) {
        holder.bindTitle(title);
        holder.bindContent(truncatedContent());
        // A categoryId with no JokeCategory, such as 7, makes fromId throw
        // IllegalArgumentException during binding.
        holder.bindCategory(JokeCategory.fromId(categoryId));
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public void setContent(String content) {
        this.content = content;
    }

    @Override
    public String toString() {
        return "JokePreview{" +
                "title='" + title + '\'' +
                ", content='" + content + '\'' +
                '}';
    }
}
