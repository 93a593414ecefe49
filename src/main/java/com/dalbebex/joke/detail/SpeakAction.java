/*
 * Adapts SpeechHelper to an RxJava Consumer so JokePagerFragment can pass it straight to a Maybe's
 * subscribe.
 */
package com.dalbebex.joke.detail;

import com.dalbebex.joke.persistence.Joke;
import com.dalbebex.joke.sync.SpeechHelper;

import io.reactivex.functions.Consumer;

// Reads the received joke aloud
final class SpeakAction implements Consumer {

    private final SpeechHelper speechHelper;

    private SpeakAction(SpeechHelper speechHelper) {
        this.speechHelper = speechHelper;
    }

    static Consumer create(SpeechHelper speechHelper) {
        return new SpeakAction(speechHelper);
    }

    @Override
    public void accept(Object value) {
        // The raw Consumer receives an Object; anything other than a Joke causes a
        // ClassCastException here.
        speechHelper.speak((Joke) value);
    }
}
