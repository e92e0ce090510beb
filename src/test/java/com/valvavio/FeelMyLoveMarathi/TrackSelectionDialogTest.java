/*
 * Robolectric tests of PlayerActivity's track selection dialog. The dialog is opened from a
 * per-renderer button, and its rows are read one by one as CheckedTextViews. Each test starts the
 * player on a fixed media URI, opens the dialog for renderer 0, 1 or 2, clicks rows, then presses
 * OK or Cancel. It reads the result from the activity's trackSelector: whether the renderer is
 * disabled, and which selection override holds for its current track groups. Row indexes follow
 * the layout described on row, so adding a group or a divider shifts them.
 */
package com.valvavio.FeelMyLoveMarathi;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector.SelectionOverride;
import com.google.android.exoplayer2.trackselection.FixedTrackSelection;
import com.google.android.exoplayer2.trackselection.RandomTrackSelection;

import com.valvavio.KannadaSMSCollections.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The player's track selection dialog: rows, their rules, and OK against Cancel. */
@RunWith(RobolectricTestRunner.class)
public class TrackSelectionDialogTest {
    private PlayerActivity activity;
    private AlertDialog dialog;
    private ViewGroup rows;

    @Before
    public void startPlayer() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PlayerActivity.class)
                .setData(Uri.parse("http://127.0.0.1:8089/media/3.mp4"));
        activity = Robolectric.buildActivity(PlayerActivity.class, intent).setup().get();
    }

    /** Opens the dialog from the renderer's button on the player's screen. */
    private void open(int renderer) {
        ((ViewGroup) activity.findViewById(R.id.track_buttons)).getChildAt(renderer).performClick();
        // Takes the newest dialog, so each call to open replaces the dialog and rows left by an
        // earlier one.
        dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        rows = dialog.findViewById(R.id.root);
    }

    /** Rows: disabled, divider, default, then a divider before each group's tracks, then random. */
    private CheckedTextView row(int index) {
        // For renderer 0 the tests use tracks at rows 4 to 7 and the random row at 9. For renderer
        // 1, a second group's first track sits at row 6.
        return (CheckedTextView) rows.getChildAt(index);
    }

    private void ok() {
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Idles the main looper so any work the OK handler posts is done before the selector is
        // read.
        ShadowLooper.idleMainLooper();
    }

    private TrackGroupArray groups(int renderer) {
        return activity.trackSelector.getCurrentMappedTrackInfo().getTrackGroups(renderer);
    }

    @Test
    public void disabledAndDefaultAreAppliedOnOk() {
        open(0);
        // Default starts checked. Choosing disabled unchecks it, since the two rows exclude each
        // other.
        assertTrue(row(2).isChecked());
        row(0).performClick();
        assertTrue(row(0).isChecked());
        assertFalse(row(2).isChecked());
        ok();
        assertTrue(activity.trackSelector.getRendererDisabled(0));

        open(0);
        assertTrue(row(0).isChecked());
        row(2).performClick();
        ok();
        assertFalse(activity.trackSelector.getRendererDisabled(0));
        // Choosing default and pressing OK both enables the renderer and clears its override.
        assertNull(activity.trackSelector.getSelectionOverride(0, groups(0)));
    }

    @Test
    public void tracksAreNamedAndOnlySupportedOnesCanBeChosen() {
        open(0);
        // Video rows show the size and the bitrate in Mbit/s with two decimals. Row 7's track is
        // listed but disabled, so it cannot be chosen.
        assertEquals("1280x720, 2.00 Mbit/s", row(4).getText().toString());
        assertEquals("640x360, 0.50 Mbit/s", row(6).getText().toString());
        assertFalse(row(7).isEnabled());
        open(1);
        // Audio rows show the channel layout, the language and the bitrate.
        assertEquals("stereo, kn, 0.13 Mbit/s", row(4).getText().toString());
    }

    @Test
    public void aTrackOfAnotherGroupReplacesTheOverride() {
        open(1);
        // Row 6 belongs to the next group, so clicking it unchecks row 4; one override covers a
        // single group. On OK it is saved as group 1, track 0, with a fixed selection.
        row(4).performClick();
        row(6).performClick();
        assertFalse(row(4).isChecked());
        assertTrue(row(6).isChecked());
        ok();
        SelectionOverride override = activity.trackSelector.getSelectionOverride(1, groups(1));
        assertEquals(1, override.groupIndex);
        assertArrayEquals(new int[] {0}, override.tracks);
        assertTrue(override.factory instanceof FixedTrackSelection.Factory);
    }

    @Test
    public void anAdaptiveGroupAddsAndRemovesTracks() {
        open(0);
        // The random row is enabled only while two or more tracks of the group are checked: it is
        // off at first and on after rows 4 and 6.
        CheckedTextView random = row(9);
        assertFalse(random.isEnabled());
        row(4).performClick();
        row(6).performClick();
        assertTrue(row(4).isChecked() && row(6).isChecked());
        assertTrue(random.isEnabled());
        random.performClick();
        assertTrue(random.isChecked());
        // Adding row 5 makes the tracks 0, 1 and 2. With random checked, the saved override uses a
        // random selection factory.
        row(5).performClick();
        ok();
        SelectionOverride override = activity.trackSelector.getSelectionOverride(0, groups(0));
        assertArrayEquals(new int[] {0, 1, 2}, override.tracks);
        assertTrue(override.factory instanceof RandomTrackSelection.Factory);

        // Reopening shows the saved random choice. Unchecking tracks down to one disables the
        // random row again. Unchecking the last track checks the disabled row, so OK disables the
        // renderer and drops the override.
        open(0);
        assertTrue(row(9).isChecked());
        row(4).performClick();
        row(5).performClick();
        assertTrue(row(6).isChecked());
        assertFalse(row(9).isEnabled());
        row(6).performClick();
        assertTrue(row(0).isChecked());
        ok();
        assertTrue(activity.trackSelector.getRendererDisabled(0));
        assertNull(activity.trackSelector.getSelectionOverride(0, groups(0)));
    }

    @Test
    public void cancelDropsTheChanges() {
        open(2);
        row(0).performClick();
        // Cancel keeps renderer 2 enabled. Reopening shows default checked, so the dialog itself
        // did not keep the cancelled choice.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        assertFalse(activity.trackSelector.getRendererDisabled(2));
        open(2);
        assertTrue(row(2).isChecked());
    }
}
