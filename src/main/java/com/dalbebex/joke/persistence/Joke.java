/*
 * Row type for the Joke table, mapped to columns by JokeDao_Impl; create builds a new joke from a
 * category and language, while the setters serve reading rows back.
 */
package com.dalbebex.joke.persistence;

public class Joke {
    private int id;
    private String title;
    private String content;
    private int categoryId;
    private int language;

    public Joke() {
    }

    public static Joke create(String title, String content, JokeCategory category, int language) {
        // create leaves id at 0, so inserting two such jokes collides on the primary key and
        // INSERT OR ABORT throws.
        Joke joke = new Joke();
        joke.title = title;
        joke.content = content;
        joke.categoryId = category.getId();
        joke.language = language;
        return joke;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setCategoryId(int categoryId) {
        this.categoryId = categoryId;
    }

    public String getContent() {
        return content;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    public int getCategoryId() {
        return categoryId;
    }

    public int getLanguage() {
        return language;
    }

    public String getCategoryName() {
        // Throws IllegalArgumentException when categoryId matches no JokeCategory.
        return JokeCategory.fromId(categoryId).getLabel();
    }
}
