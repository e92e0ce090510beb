/*
 * Shows the name layout and starts timed ads with its own ad listener and timer task, both given
 * this activity.
 */
package com.valvavio.FeelMyLoveMarathi.Activities;

import android.os.Bundle;

import com.valvavio.KannadaSMSCollections.R;

/** The name screen, with timed ads. */
public class nameActivity extends TimedAdActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_name);
        startAds(new NameAdListener(this), new NameTimerTask(this));
    }
}
