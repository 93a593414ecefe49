package com.dalbebex.joke;

import com.dalbebex.joke.laughfactory.LaughFactorySource;
import com.dalbebex.joke.settings.SyncSettings;
import com.dalbebex.joke.sources.JokeSource;
import com.dalbebex.joke.sources.i7lm.I7lmSource;
import com.dalbebex.joke.sync.NetworkClient;
import com.dalbebex.joke.textfilter.TextFilter;
import com.dalbebex.joke.uneblague.UneBlagueSource;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;

/** The title filter chains as each source builds them in its private field. */
@RunWith(RobolectricTestRunner.class)
public class TitleFiltersTest {
    private static TextFilter chain(Class<? extends JokeSource> type, String field) throws Exception {
        AppModule module = new AppModule(RuntimeEnvironment.getApplication());
        // Built as AppModule.provideHandlers builds each source.
        JokeSource source = type.getConstructor(SyncSettings.class, NetworkClient.class).newInstance(
                module.provideJokeFormatter(module.provideSettings()), module.provideStringProvider());
        Field chain = type.getDeclaredField(field);
        chain.setAccessible(true);
        return (TextFilter) chain.get(source);
    }

    @Test
    public void laughFactoryCutsFirstThenDropsTheLabelAndPunctuation() throws Exception {
        TextFilter chain = chain(LaughFactorySource.class, "filter");
        // Cut at the first space from index 16 on, or hard at 16.
        assertEquals("My boss says his", chain.process("My boss says his door is open"));
        assertEquals("Supercalifragili", chain.process("Supercalifragilisticexpialidocious"));
        // The cut comes before the colon cut and the punctuation strip, the trim last.
        assertEquals("What is", chain.process("Question: What is a long title here"));
        assertEquals("Well well well", chain.process("Well, well, well, what have we here"));
        assertEquals("Yesman no", chain.process("Yes-man, \"no\"?"));
        // The colon cut before the trailing-space step leaves a lone space.
        assertEquals("", chain.process("Knock knock: "));
    }

    @Test
    public void uneBlagueDropsTheTrailingSpaceBeforeTheColonCut() throws Exception {
        assertEquals("Knock knock:", chain(UneBlagueSource.class, "filter").process("Knock knock: "));
    }

    @Test
    public void i7lmKeepsTheLabelButCutsAndStripsPunctuation() throws Exception {
        TextFilter chain = chain(I7lmSource.class, "cleaner");
        assertEquals("Q: Hey hey hey", chain.process("Q: Hey, hey, hey, you there"));
        assertEquals("Wow", chain.process("Wow -"));
    }
}
