/*
 * Binds the activity_intro layout to a typed holder for the intro screen: inflate builds the tree,
 * and bind finds five TextViews and one ImageView by id, keeping them and the root LinearLayout in
 * final fields. The first child that cannot be found stops construction with a
 * NullPointerException naming its resource, so a built holder has no null view.
 */
package tj.easyapps.wordsearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.easyapps.wordsearch.R;

public final class ActivityIntroBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView configBtn;

  @NonNull
  public final TextView helpBtn;

  @NonNull
  public final TextView play;

  @NonNull
  public final TextView rateBtn;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final ImageView share;

  @NonNull
  public final TextView title;

  /**
   * Only bind calls this; rootView and root are passed the same LinearLayout.
   */
  private ActivityIntroBinding(@NonNull LinearLayout rootView, @NonNull TextView configBtn,
      @NonNull TextView helpBtn, @NonNull TextView play, @NonNull TextView rateBtn,
      @NonNull LinearLayout root, @NonNull ImageView share, @NonNull TextView title) {
    this.rootView = rootView;
    this.configBtn = configBtn;
    this.helpBtn = helpBtn;
    this.play = play;
    this.rateBtn = rateBtn;
    this.root = root;
    this.share = share;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityIntroBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is handled by addView rather than by inflate, so bind receives the layout
    // root in both cases; true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_intro, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityIntroBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.config_btn;
      TextView configBtn = ViewBindings.findChildViewById(rootView, id);
      if (configBtn == null) {
        break missingId;
      }

      id = R.id.help_btn;
      TextView helpBtn = ViewBindings.findChildViewById(rootView, id);
      if (helpBtn == null) {
        break missingId;
      }

      id = R.id.play;
      TextView play = ViewBindings.findChildViewById(rootView, id);
      if (play == null) {
        break missingId;
      }

      id = R.id.rate_btn;
      TextView rateBtn = ViewBindings.findChildViewById(rootView, id);
      if (rateBtn == null) {
        break missingId;
      }

      // root is the bound view itself, so it needs no lookup and cannot be the missing id. The
      // cast throws ClassCastException if the layout root is not a LinearLayout.
      LinearLayout root = (LinearLayout) rootView;

      id = R.id.share;
      ImageView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new ActivityIntroBinding((LinearLayout) rootView, configBtn, helpBtn, play, rateBtn,
          root, share, title);
    }
    // If play is the first child not found, id holds R.id.play here and the message names it, even
    // when later children such as share are missing too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
