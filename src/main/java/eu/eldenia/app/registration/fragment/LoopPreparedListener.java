/*
 * Turns on looping for any media player once it is prepared; one shared stateless instance serves
 * all callers.
 */
package eu.eldenia.app.registration.fragment;

import android.media.MediaPlayer;

final class LoopPreparedListener implements MediaPlayer.OnPreparedListener {

    LoopPreparedListener() {
    }

    public static final LoopPreparedListener instance = new LoopPreparedListener();

    @Override public final void onPrepared(MediaPlayer player) {
        player.setLooping(true);
    }
}
