/*
 * Builds and runs a dialog for choosing which tracks one ExoPlayer renderer plays. show loads that
 * renderer's track groups, adaptive flags, disabled flag and current override from the
 * DefaultTrackSelector into fields. It then builds a list of checkable rows: disable, default, one
 * row per track, and a random-adaptation row when some group is adaptive. Row clicks only edit
 * rendererDisabled and selectionOverride and refresh the check marks through updateViewStates.
 * Nothing reaches the selector until OK, whose handler writes the disabled flag and either sets or
 * clears the override; Cancel drops the edits.
 */
package com.valvavio.FeelMyLoveMarathi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.TypedArray;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckedTextView;

import com.google.android.exoplayer2.RendererCapabilities;
import com.google.android.exoplayer2.source.TrackGroup;
import com.google.android.exoplayer2.source.TrackGroupArray;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector;
import com.google.android.exoplayer2.trackselection.DefaultTrackSelector.SelectionOverride;
import com.google.android.exoplayer2.trackselection.FixedTrackSelection;
import com.google.android.exoplayer2.trackselection.MappingTrackSelector.MappedTrackInfo;
import com.google.android.exoplayer2.trackselection.RandomTrackSelection;
import com.google.android.exoplayer2.trackselection.TrackSelection;

import com.valvavio.KannadaSMSCollections.R;

import java.util.Arrays;

/** Dialog to select tracks. */
final class TrackSelectionDialog
    implements View.OnClickListener, DialogInterface.OnClickListener {

  /**
   * Shared by all dialogs: fixedFactory serves single-track overrides, and randomFactory serves
   * multi-track overrides when the random row is checked.
   */
  private static final TrackSelection.Factory fixedFactory = new FixedTrackSelection.Factory();
  private static final TrackSelection.Factory randomFactory = new RandomTrackSelection.Factory();

  /**
   * Serves multi-track overrides otherwise; when it is null, show marks no group adaptive, so only
   * single-track overrides can be built.
   */
  private final TrackSelection.Factory adaptiveFactory;
  private final DefaultTrackSelector trackSelector;

  private CheckedTextView defaultOption;
  private CheckedTextView disableOption;
  private CheckedTextView randomAdaptationOption;
  /**
   * Indexed [group][track] in the same order as trackGroups, so updateViewStates can set each
   * row's check mark from the override.
   */
  private CheckedTextView[][] trackOptions;

  private MappedTrackInfo mappedTrackInfo;
  private int rendererIndex;
  private TrackGroupArray trackGroups;
  /**
   * True for a group only when an adaptive factory exists, the renderer reports nonzero adaptive
   * support and the group has more than one track. It decides both the row style and whether a
   * click adds to the override or replaces it.
   */
  private boolean[] trackGroupAdaptive;

  /**
   * Pending state edited by row clicks. A null override means the selector's default choice, and
   * neither value reaches the selector until OK.
   */
  private boolean rendererDisabled;
  private SelectionOverride selectionOverride;

  /**
   * show must run before any view is built, because createView reads trackGroups,
   * trackGroupAdaptive and mappedTrackInfo, which are set there.
   */
  public TrackSelectionDialog(DefaultTrackSelector trackSelector, TrackSelection.Factory adaptiveFactory) {
    this.trackSelector = trackSelector;
    this.adaptiveFactory = adaptiveFactory;
  }

  @SuppressLint("InflateParams")
  private View createView(Context context) {
    LayoutInflater inflater = LayoutInflater.from(context);
    View view = inflater.inflate(R.layout.track_selection_dialog, null);
    ViewGroup root = (ViewGroup) view.findViewById(R.id.root);

    // Resolves the theme's selectable item background once, so every row gets the standard touch
    // feedback.
    TypedArray attributeArray = context.getTheme().obtainStyledAttributes(
        new int[] {android.R.attr.selectableItemBackground});
    // Falls back to 0 when the theme lacks the attribute, and setting 0 as a background resource
    // clears the row background.
    int selectableItemBackgroundResourceId = attributeArray.getResourceId(0, 0);
    // The TypedArray must be recycled once it has been read.
    attributeArray.recycle();

    // View for disabling the renderer.
    disableOption = (CheckedTextView) inflater.inflate(android.R.layout.simple_list_item_single_choice,
        root,false);
    disableOption.setBackgroundResource(selectableItemBackgroundResourceId);
    disableOption.setText(R.string.selection_disabled);
    disableOption.setFocusable(true);
    disableOption.setOnClickListener(this);
    root.addView(disableOption);

    // View for clearing the override to allow the selector to use its default selection logic.
    defaultOption = (CheckedTextView) inflater.inflate(android.R.layout.simple_list_item_single_choice,
        root,false);
    defaultOption.setBackgroundResource(selectableItemBackgroundResourceId);
    defaultOption.setText(R.string.selection_default);
    defaultOption.setFocusable(true);
    defaultOption.setOnClickListener(this);
    root.addView(inflater.inflate(R.layout.list_divider, root, false));
    root.addView(defaultOption);

    // Per-track views.
    trackOptions = new CheckedTextView[trackGroups.length][];
    boolean haveAdaptiveTracks = false;
    for (int groupIndex = 0; groupIndex < trackGroups.length; groupIndex++) {
      TrackGroup group = trackGroups.get(groupIndex);
      boolean groupIsAdaptive = trackGroupAdaptive[groupIndex];
      haveAdaptiveTracks |= groupIsAdaptive;
      trackOptions[groupIndex] = new CheckedTextView[group.length];
      for (int trackIndex = 0; trackIndex < group.length; trackIndex++) {
        // A divider goes before each group's first track, so a group with no tracks adds nothing.
        if (trackIndex == 0) {
          root.addView(inflater.inflate(R.layout.list_divider, root, false));
        }
        // Adaptive groups get multiple-choice rows because one override can hold several of their
        // tracks.
        int trackViewLayoutId = groupIsAdaptive
            ? android.R.layout.simple_list_item_multiple_choice : android.R.layout.simple_list_item_single_choice;
        CheckedTextView trackView = (CheckedTextView) inflater.inflate(trackViewLayoutId, root,
            false);
        trackView.setBackgroundResource(selectableItemBackgroundResourceId);
        trackView.setText(TrackNameBuilder.buildTrackName(group.getFormat(trackIndex)));
        // Only fully supported tracks can be selected.
        if (mappedTrackInfo.getTrackSupport(rendererIndex, groupIndex, trackIndex) == RendererCapabilities.FORMAT_HANDLED) {
          trackView.setFocusable(true);
          // The tag carries the (group, track) pair that the row click handler reads; unsupported
          // rows get neither a tag nor a listener, so clicks cannot reach that cast.
          trackView.setTag(Pair.create(groupIndex, trackIndex));
          trackView.setOnClickListener(this);
        } else {
          trackView.setFocusable(false);
          trackView.setEnabled(false);
        }
        trackOptions[groupIndex][trackIndex] = trackView;
        root.addView(trackView);
      }
    }

    // The random row is added only when at least one group is adaptive; otherwise the field stays
    // null, which updateViewStates checks for.
    if (haveAdaptiveTracks) {
      // View for using random adaptation.
      randomAdaptationOption = (CheckedTextView)
          inflater.inflate(android.R.layout.simple_list_item_multiple_choice, root, false);
      randomAdaptationOption.setBackgroundResource(selectableItemBackgroundResourceId);
      randomAdaptationOption.setText(R.string.enable_random_adaptation);
      randomAdaptationOption.setOnClickListener(this);
      root.addView(inflater.inflate(R.layout.list_divider, root, false));
      root.addView(randomAdaptationOption);
    }

    // Set the check marks from the state loaded in show before the dialog appears.
    updateViewStates();

    return view;
  }

  /**
   * Derives every check mark from rendererDisabled and selectionOverride alone. Disable is checked
   * while the renderer is disabled, default while it is enabled with no override, and a track row
   * when the override is for its group and contains its index.
   */
  private void updateViewStates() {
    disableOption.setChecked(rendererDisabled);
    defaultOption.setChecked(!rendererDisabled && selectionOverride == null);
    for (int i = 0; i < trackOptions.length; i++) {
      for (int j = 0; j < trackOptions[i].length; j++) {
        trackOptions[i][j].setChecked(selectionOverride != null
            && selectionOverride.groupIndex == i && selectionOverride.containsTrack(j));
      }
    }
    if (randomAdaptationOption != null) {
      // Offered only for an enabled, non-null override whose length exceeds 1. While disabled, its
      // check mark is left unchanged.
      boolean randomEnabled = !rendererDisabled && selectionOverride != null
          && selectionOverride.length > 1;
      randomAdaptationOption.setEnabled(randomEnabled);
      randomAdaptationOption.setFocusable(randomEnabled);
      if (randomEnabled) {
        randomAdaptationOption.setChecked(!rendererDisabled
            && selectionOverride.factory instanceof RandomTrackSelection.Factory);
      }
    }
  }

  // Internal methods.

  private void applyOverride(int trackGroupIndex, int[] tracks, boolean enableRandomAdaptation) {
    // For example, tracks {2} always uses fixedFactory, while tracks {0, 2} uses randomFactory
    // when enableRandomAdaptation is true and adaptiveFactory otherwise.
    TrackSelection.Factory factory = tracks.length == 1 ? fixedFactory
        : (enableRandomAdaptation ? randomFactory : adaptiveFactory);
    selectionOverride = new SelectionOverride(factory, trackGroupIndex, tracks);
  }

  /**
   * Returns a new array one entry longer with newTrackIndex appended; for example, {0, 2} plus 3
   * gives {0, 2, 3}. The caller appends only tracks whose rows are unchecked, so no duplicate
   * enters.
   */
  private static int[] addTrack(SelectionOverride selectionOverride, int newTrackIndex) {
    int[] tracks = selectionOverride.tracks;
    tracks = Arrays.copyOf(tracks, tracks.length + 1);
    tracks[tracks.length - 1] = newTrackIndex;
    return tracks;
  }

  private static int[] removeTrack(SelectionOverride selectionOverride, int oldTrackIndex) {
    // The result has length - 1 slots and the loop reads length entries of tracks, so oldTrackIndex must occur
    // exactly once. E.g. tracks = {0, 2, 3} with length = 3, removing 2, gives {0, 3}.
    int[] tracks = new int[selectionOverride.length - 1];
    for (int i = 0, trackCount = 0; i < tracks.length + 1; i++) {
      int track = selectionOverride.tracks[i];
      if (track != oldTrackIndex) {
        tracks[trackCount++] = track;
      }
    }
    return tracks;
  }

  public void show(Activity activity,CharSequence title, MappedTrackInfo trackInfo,
      int rendererIndex) {
    this.mappedTrackInfo = trackInfo;
    this.rendererIndex = rendererIndex;
    trackGroups = trackInfo.getTrackGroups(rendererIndex);
    trackGroupAdaptive = new boolean[trackGroups.length];
    // For example, a three-track group with adaptive support is adaptive, but a one-track group
    // never is, because the length must exceed 1.
    for (int i = 0; i < trackGroups.length; i++) {
      trackGroupAdaptive[i] = adaptiveFactory != null
          && trackInfo.getAdaptiveSupport(rendererIndex, i, false) != 0 && trackGroups.get(i).length > 1;
    }
    // Starts from the selector's current state, so the dialog opens showing the choice now in
    // effect.
    rendererDisabled = trackSelector.getRendererDisabled(rendererIndex);
    selectionOverride = trackSelector.getSelectionOverride(rendererIndex, trackGroups);
    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
    builder.setTitle(title);
    // The view is built with the builder's context, so the rows are styled by the dialog theme.
    builder.setView(createView(builder.getContext()));
    builder.setPositiveButton(android.R.string.ok, this);
    // Cancel has no listener, so it closes the dialog without touching the selector.
    builder.setNegativeButton(android.R.string.cancel, null);
    builder.create().show();
  }

  // DialogInterface.OnClickListener

  @Override
  public void onClick(DialogInterface dialog, int which) {
    // Writes both pieces of pending state. A null override clears every override on this renderer,
    // so no earlier override stays in force.
    trackSelector.setRendererDisabled(rendererIndex, rendererDisabled);
    if (selectionOverride != null) {
      trackSelector.setSelectionOverride(rendererIndex, trackGroups, selectionOverride);
    } else {
      trackSelector.clearSelectionOverrides(rendererIndex);
    }
  }

  // View.OnClickListener

  @Override
  public void onClick(View view) {
    if (view == disableOption) {
      rendererDisabled = true;
      selectionOverride = null;
    } else if (view == defaultOption) {
      rendererDisabled = false;
      selectionOverride = null;
    } else if (view == randomAdaptationOption) {
      // This row is enabled only for a multi-track override, so selectionOverride is non-null
      // here. isChecked still shows the state before this click, so negating it toggles between
      // randomFactory and adaptiveFactory with the same group and tracks.
      applyOverride(selectionOverride.groupIndex, selectionOverride.tracks,
          !randomAdaptationOption.isChecked());
    } else {
      rendererDisabled = false;
      @SuppressWarnings("unchecked")
      Pair<Integer, Integer> tag = (Pair<Integer, Integer>) view.getTag();
      int groupIndex = tag.first;
      int trackIndex = tag.second;
      // A non-adaptive group, no override, or an override for another group is replaced by just
      // this track on fixedFactory. For example, clicking track 1 of group 0 while group 2 is
      // selected gives group 0 with tracks {1}.
      if (!trackGroupAdaptive[groupIndex] || selectionOverride == null
          || selectionOverride.groupIndex != groupIndex) {
        selectionOverride = new SelectionOverride(fixedFactory, groupIndex, trackIndex);
      } else {
        // The group being modified is adaptive and we already have a non-null override.
        boolean isEnabled = ((CheckedTextView) view).isChecked();
        int overrideLength = selectionOverride.length;
        if (isEnabled) {
          // Remove the track from the override.
          if (overrideLength == 1) {
            // The last track is being removed, so the override becomes empty.
            selectionOverride = null;
            // With no track left, the renderer is marked disabled, so OK turns it off rather than
            // falling back to the default selection.
            rendererDisabled = true;
          } else {
            // randomAdaptationOption is non-null here because this group is adaptive, which made
            // createView add it. If only one track remains, applyOverride switches to
            // fixedFactory.
            applyOverride(groupIndex, removeTrack(selectionOverride, trackIndex),
                randomAdaptationOption.isChecked());
          }
        } else {
          // Add the track to the override.
          applyOverride(groupIndex, addTrack(selectionOverride, trackIndex),
              randomAdaptationOption.isChecked());
        }
      }
    }
    // Update the views with the new state.
    updateViewStates();
  }

}
