/*
 * Binds the activity_config layout to a typed holder: inflate builds the view tree and passes its
 * root to bind, which finds six required children by id and keeps them in final fields beside the
 * root LinearLayout. Both paths end in the private constructor, so a holder exists only once every
 * child lookup has succeeded; otherwise bind throws a NullPointerException naming the first
 * resource it could not find.
 */
package tj.easyapps.wordsearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.easyapps.wordsearch.R;

public final class ActivityConfigBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton back;

  @NonNull
  public final LinearLayout grid;

  @NonNull
  public final ImageView imgSound;

  @NonNull
  public final LinearLayout letterAnim;

  @NonNull
  public final LinearLayout marquee;

  @NonNull
  public final LinearLayout sound;

  /**
   * Called only from bind, after all six lookups have returned non-null views.
   */
  private ActivityConfigBinding(@NonNull LinearLayout rootView, @NonNull ImageButton back,
      @NonNull LinearLayout grid, @NonNull ImageView imgSound, @NonNull LinearLayout letterAnim,
      @NonNull LinearLayout marquee, @NonNull LinearLayout sound) {
    this.rootView = rootView;
    this.back = back;
    this.grid = grid;
    this.imgSound = imgSound;
    this.letterAnim = letterAnim;
    this.marquee = marquee;
    this.sound = sound;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityConfigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityConfigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attachToParent false, so the returned view is the layout root
    // and not the parent. The parent still supplies layout params, and attaching is done by hand
    // below; passing true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_config, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityConfigBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.back;
      ImageButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.grid;
      LinearLayout grid = ViewBindings.findChildViewById(rootView, id);
      if (grid == null) {
        break missingId;
      }

      id = R.id.img_sound;
      ImageView imgSound = ViewBindings.findChildViewById(rootView, id);
      if (imgSound == null) {
        break missingId;
      }

      id = R.id.letter_anim;
      LinearLayout letterAnim = ViewBindings.findChildViewById(rootView, id);
      if (letterAnim == null) {
        break missingId;
      }

      id = R.id.marquee;
      LinearLayout marquee = ViewBindings.findChildViewById(rootView, id);
      if (marquee == null) {
        break missingId;
      }

      id = R.id.sound;
      LinearLayout sound = ViewBindings.findChildViewById(rootView, id);
      if (sound == null) {
        break missingId;
      }

      // Casting rootView assumes the layout root is a LinearLayout; another root type throws
      // ClassCastException here.
      return new ActivityConfigBinding((LinearLayout) rootView, back, grid, imgSound, letterAnim,
          marquee, sound);
    }
    // If back is found but grid is not, id still holds R.id.grid, so the message ends in a name of
    // the form package:id/grid.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
