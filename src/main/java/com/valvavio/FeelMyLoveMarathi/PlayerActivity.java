/*
 * Plays the URI from the starting intent and builds a row of buttons, one for each renderer the
 * track selector reports. Each button opens a track choice dialog for its renderer. The one track
 * selector is shared by the player and every dialog, and the player is released when the activity
 * is destroyed.
 */
package com.valvavio.FeelMyLoveMarathi;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.SimpleExoPlayer;
import com.google.android.exoplayer2.trackselection.AdaptiveTrackSelection;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo;

import com.valvavio.KannadaSMSCollections.R;

/**
 * Plays the video given as the intent's data; a button a renderer opens the track selection
 * dialog for it.
 */
public class PlayerActivity extends Activity {
    final DefaultTrackSelector trackSelector = new DefaultTrackSelector();
    private SimpleExoPlayer player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        player = new SimpleExoPlayer(trackSelector);
        player.prepare(getIntent().getData());
        player.setPlayWhenReady(true);
        ((TextView) findViewById(R.id.player_view)).setText(String.valueOf(getIntent().getData()));
        ViewGroup buttons = (ViewGroup) findViewById(R.id.track_buttons);
        // Read once, right after prepare, so the buttons match the renderers known at that moment.
        MappedTrackInfo info = trackSelector.getCurrentMappedTrackInfo();
        for (int i = 0; i < info.getRendererCount(); i++) {
            // Copied to a final local so each click listener captures its own renderer index, not
            // the loop variable.
            final int rendererIndex = i;
            int type = info.getRendererType(i);
            final Button button = new Button(this);
            // Any renderer that is neither video nor audio is labelled as text.
            button.setText(type == C.TRACK_TYPE_VIDEO ? R.string.video : type == C.TRACK_TYPE_AUDIO ? R.string.audio : R.string.text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The button's own label becomes the dialog title.
                    showTrackSelection(button.getText(), rendererIndex);
                }
            });
            buttons.addView(button);
        }
    }

    void showTrackSelection(CharSequence title, int rendererIndex) {
        // A new dialog is built on each tap, with the mapped track info read again at that time.
        new TrackSelectionDialog(trackSelector, new AdaptiveTrackSelection.Factory())
                .show(this, title, trackSelector.getCurrentMappedTrackInfo(), rendererIndex);
    }

    @Override
    protected void onDestroy() {
        player.release();
        super.onDestroy();
    }
}
