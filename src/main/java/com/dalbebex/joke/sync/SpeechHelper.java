/*
 * Wraps the device text-to-speech engine. The constructor starts the engine, and ready becomes
 * true only when initialization succeeds and US English is usable; until then speak and stop do
 * nothing and isSpeaking returns false. A progress listener publishes true into speakingState when
 * an utterance starts and false when it ends or fails. stop also publishes false.
 */
package com.dalbebex.joke.sync;

import android.app.Application;
import android.os.Build;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import io.reactivex.subjects.Subject;

import com.dalbebex.joke.persistence.Joke;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Locale;
import java.util.UUID;

/**
 * Reads jokes out aloud using the speech synthesizer
 * provided on the device.
 */
public class SpeechHelper
{
    private TextToSpeech tts;
    private Subject<Boolean> speakingState = io.reactivex.subjects.PublishSubject.create();

    /**
     * Set only inside the initialization callback, and only on success.
     */
    private boolean ready = false;

    public SpeechHelper(final Application application)
    {
        // The callback reads tts, so it depends on this assignment having completed before the
        // engine calls back.
        tts = new TextToSpeech(application, status ->
        {
            if (status == TextToSpeech.SUCCESS)
            {
                int result = tts.setLanguage(Locale.US);
                // Any language result other than missing data or not supported counts as usable.
                if (!Arrays.asList(TextToSpeech.LANG_MISSING_DATA,
                        TextToSpeech.LANG_NOT_SUPPORTED).contains(result))
                {
                    ready = true;
                }
            }

            // The listener is attached even when initialization fails, but speak never reaches the
            // engine in that case.
            tts.setOnUtteranceProgressListener(new UtteranceProgressListener()
            {
                @Override
                public void onStart(String utteranceId)
                {
                    speakingState.onNext(true);
                }

                @Override
                public void onDone(String utteranceId)
                {
                    speakingState.onNext(false);
                }

                @Override
                public void onError(String utteranceId)
                {
                    speakingState.onNext(false);
                }
            });
        });
    }

    private boolean supportsUtteranceIds()
    {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Speaks the joke out aloud, if it is in language 0.
     *
     * @param currentJoke joke to speak.
     */
    public void speak(final Joke currentJoke)
    {
        // Jokes whose language is not 0 are ignored without error. QUEUE_FLUSH drops any utterance
        // still playing, so a new joke interrupts the previous one.
        if (ready && currentJoke.getLanguage() == 0)
        {
            // The overload taking an utterance id string arrived in API 21; older versions pass
            // the id through the params map. An utterance id is what makes the progress listener
            // callbacks fire.
            if (supportsUtteranceIds())
            {
                tts.speak(currentJoke.getContent(),
                        TextToSpeech.QUEUE_FLUSH,
                        null,
                        UUID.randomUUID().toString());
            }
            else
            {
                HashMap<String, String> params = new HashMap<>();
                params.put(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID,
                        UUID.randomUUID().toString());

                tts.speak(currentJoke.getContent(),
                        TextToSpeech.QUEUE_FLUSH,
                        params);
            }
        }
    }

    public boolean isUnavailable()
    {
        return !ready;
    }

    /**
     * Stops speaking out aloud.
     */
    public void stop()
    {
        if (ready)
        {
            tts.stop();
            // Publishes false right after stopping, so subscribers see the idle state even if no
            // listener callback follows.
            speakingState.onNext(false);
        }
    }

    /**
     * Returns the speech synth current speaking state.
     *
     * @return speaking state subject.
     */
    public Subject<Boolean> getSpeakingState()
    {
        return speakingState;
    }

    /**
     * The state.
     *
     * @return true, if reading.
     */
    public boolean isSpeaking()
    {
        // Avoids querying the engine before initialization has succeeded.
        return ready ? tts.isSpeaking() : false;
    }
}
