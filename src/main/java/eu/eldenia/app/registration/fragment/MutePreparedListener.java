/*
 * Silences both audio channels of a media player once it is prepared, using one shared stateless
 * instance.
 */
package eu.eldenia.app.registration.fragment;

import android.media.MediaPlayer;

final class MutePreparedListener implements MediaPlayer.OnPreparedListener {

    MutePreparedListener() {
    }

    public static final MutePreparedListener instance = new MutePreparedListener();

    @Override public final void onPrepared(MediaPlayer mediaPlayer) {
        mediaPlayer.setVolume(0.0F, 0.0F);
    }
}
