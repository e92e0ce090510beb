package com.valvavio.FeelMyLoveMarathi;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import b.b.b.a.Player;
import b.b.b.a.i.f;

import com.valvavio.KannadaSMSCollections.R;

/**
 * Plays the video given as the intent's data; a button a renderer opens the track selection
 * dialog for it.
 */
public class PlayerActivity extends Activity {
    final f trackSelector = new f();
    private Player player;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_player);
        player = new Player(trackSelector);
        player.prepare(getIntent().getData());
        player.setPlayWhenReady(true);
        ((TextView) findViewById(R.id.player_view)).setText(String.valueOf(getIntent().getData()));
        ViewGroup buttons = (ViewGroup) findViewById(R.id.track_buttons);
        f.a_2 info = trackSelector.getCurrentMappedTrackInfo();
        for (int i = 0; i < info.getRendererCount(); i++) {
            final int rendererIndex = i;
            int type = info.getRendererType(i);
            final Button button = new Button(this);
            button.setText(type == f.RENDERER_VIDEO ? R.string.video : type == f.RENDERER_AUDIO ? R.string.audio : R.string.text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    showTrackSelection(button.getText(), rendererIndex);
                }
            });
            buttons.addView(button);
        }
    }

    void showTrackSelection(CharSequence title, int rendererIndex) {
        new TrackSelectionDialog(trackSelector, new b.b.b.a.i.a.a_2())
                .show2(this, title, trackSelector.getCurrentMappedTrackInfo(), rendererIndex);
    }

    @Override
    protected void onDestroy() {
        player.release();
        super.onDestroy();
    }
}
