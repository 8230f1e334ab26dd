/*
 * Shows a video full-screen behind two buttons, one navigating to the register screen and one to
 * the login screen. Once the view exists, it makes the status bar translucent, wires the buttons,
 * and points the VideoView at a resource in the app package with a prepare listener that turns
 * looping on. The video starts on resume and pauses on pause. Views are looked up through a
 * per-fragment cache that is emptied when the view is destroyed.
 */
package eu.eldenia.app.registration.fragment;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import eu.eldenia.fishdeeper.R;

import java.io.File;
import java.util.HashMap;

/** This fragment shows the video and 2 buttons (join team, log in).
 */

public final class VideoFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_video, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        FragmentActivity activity = getActivity();
        if (activity != null) {
            Window window = activity.getWindow();
            if (window != null) {
                // The flag is set on the hosting activity's window, so it affects the whole
                // activity and not only this fragment's layout.
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
        }

        ((Button) findCachedViewById(eu.eldenia.app.R.id.buttonJoinTeam)).setOnClickListener(new View.OnClickListener() {
            @Override public final void onClick(View view) {
                NavController navController = FragmentKt.findNavController(VideoFragment.this);
                navController.navigate(R.id.registerFragment);
            }
        });
        ((Button) findCachedViewById(eu.eldenia.app.R.id.buttonLogin)).setOnClickListener(new View.OnClickListener() {
            @Override public final void onClick(View view) {
                NavController navController = FragmentKt.findNavController(VideoFragment.this);
                navController.navigate(R.id.loginFragment);
            }
        });
        ((VideoView) findCachedViewById(eu.eldenia.app.R.id.videoView)).setOnPreparedListener(MutePreparedListener.instance);
        setupVideo();
    }

    @Override public void onResume() {
        super.onResume();
        VideoView videoView = (VideoView) this.findCachedViewById(eu.eldenia.app.R.id.videoView);
        // The cache lookup returns null when the fragment has no view yet.
        if (videoView != null) {
            videoView.start();
        }
    }

    @Override public void onPause() {
        super.onPause();
        ((VideoView) findCachedViewById(eu.eldenia.app.R.id.videoView)).pause();
    }

    private final void setupVideo() {
        Context ctx = this.requireContext();
        // the last path segment is the resource id of the video
        Uri videoUri = android.net.Uri.parse("android.resource://" + ctx.getPackageName()
                + File.separator + "2131886081");
        ((VideoView) findCachedViewById(eu.eldenia.app.R.id.videoView)).setVideoURI(videoUri);
        VideoView videoView = (VideoView) findCachedViewById(eu.eldenia.app.R.id.videoView);
        videoView.setSoundEffectsEnabled(false);
        videoView.setOnPreparedListener(LoopPreparedListener.instance);
        // resume() makes the VideoView reopen the URI just set; playback itself begins in onResume
        // through start().
        videoView.resume();
    }

    /**
     * Looks up the id in the cache first. On a miss it searches the current fragment view and
     * stores the result, even if that is null, so a missing id is searched again on each call.
     * Returns null without caching while getView() is null, for example before onCreateView or
     * after onDestroyView.
     */
    public View findCachedViewById(int id) {
        if (this.viewCache == null)
            this.viewCache = new HashMap();
         View view = (View)this.viewCache.get(id);
        if (view == null) {
            view = this.getView();
            if (view == null)
                return null;
            view = view.findViewById(id);
            this.viewCache.put(id, view);
        }
        return view;
    }

    public void clearViewCache() {
        if (this.viewCache != null)
            this.viewCache.clear();
    }

    private HashMap viewCache;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing here matters because a recreated view, for example after navigating back, would
        // otherwise be served views from the destroyed hierarchy.
        clearViewCache();
    }
}
