/*
 * Binds the activity_game layout to a typed holder for the game screen: inflate builds the tree,
 * and bind looks up fourteen children by id, including the custom WSLayout board and a GridView.
 * It stores them with the root RelativeLayout in final fields. Lookups run in a fixed order, and
 * the first one that returns null ends construction with a NullPointerException naming that id, so
 * a holder never carries a null view. The root field is the same object as the view passed to
 * bind.
 */
package tj.easyapps.wordsearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.easyapps.wordsearch.R;
import tj.easyapps.wordsearch.gameUtils.WSLayout;

public final class ActivityGameBinding implements ViewBinding {

  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final View cover;

  @NonNull
  public final LinearLayout forad;

  @NonNull
  public final WSLayout gameBoard;

  @NonNull
  public final GridView grdWordList;

  @NonNull
  public final ImageView hint;

  @NonNull
  public final RelativeLayout hintContainer;

  @NonNull
  public final TextView hintsLeft;

  @NonNull
  public final ImageButton homeBtn;

  @NonNull
  public final TextView preview;

  @NonNull
  public final View previewBottom;

  @NonNull
  public final View previewContainer;

  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final RelativeLayout toolbar;

  @NonNull
  public final TextView wordsLeft;

  @NonNull
  public final RelativeLayout wordssss;

  /**
   * Private so that only bind, after every lookup has succeeded, can build an instance; the two
   * RelativeLayout arguments rootView and root receive the same view.
   */
  private ActivityGameBinding(@NonNull RelativeLayout rootView, @NonNull View cover,
      @NonNull LinearLayout forad, @NonNull WSLayout gameBoard, @NonNull GridView grdWordList,
      @NonNull ImageView hint, @NonNull RelativeLayout hintContainer, @NonNull TextView hintsLeft,
      @NonNull ImageButton homeBtn, @NonNull TextView preview, @NonNull View previewBottom,
      @NonNull View previewContainer, @NonNull RelativeLayout root,
      @NonNull RelativeLayout toolbar, @NonNull TextView wordsLeft,
      @NonNull RelativeLayout wordssss) {
    this.rootView = rootView;
    this.cover = cover;
    this.forad = forad;
    this.gameBoard = gameBoard;
    this.grdWordList = grdWordList;
    this.hint = hint;
    this.hintContainer = hintContainer;
    this.hintsLeft = hintsLeft;
    this.homeBtn = homeBtn;
    this.preview = preview;
    this.previewBottom = previewBottom;
    this.previewContainer = previewContainer;
    this.root = root;
    this.toolbar = toolbar;
    this.wordsLeft = wordsLeft;
    this.wordssss = wordssss;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached even when attachToParent is true, so bind receives the
    // layout root; the parent, if given, only supplies layout params until addView below. A true
    // flag with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGameBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.cover;
      // Declared as plain View, so any view type with this id satisfies the lookup. Typed lookups
      // such as the WSLayout one below instead fail with ClassCastException if the id names
      // another view type.
      View cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.forad;
      LinearLayout forad = ViewBindings.findChildViewById(rootView, id);
      if (forad == null) {
        break missingId;
      }

      id = R.id.game_board;
      // The layout must declare this id as a WSLayout or a subclass of it for the assignment to
      // succeed.
      WSLayout gameBoard = ViewBindings.findChildViewById(rootView, id);
      if (gameBoard == null) {
        break missingId;
      }

      id = R.id.grd_word_list;
      GridView grdWordList = ViewBindings.findChildViewById(rootView, id);
      if (grdWordList == null) {
        break missingId;
      }

      id = R.id.hint;
      ImageView hint = ViewBindings.findChildViewById(rootView, id);
      if (hint == null) {
        break missingId;
      }

      id = R.id.hint_container;
      RelativeLayout hintContainer = ViewBindings.findChildViewById(rootView, id);
      if (hintContainer == null) {
        break missingId;
      }

      id = R.id.hints_left;
      TextView hintsLeft = ViewBindings.findChildViewById(rootView, id);
      if (hintsLeft == null) {
        break missingId;
      }

      id = R.id.home_btn;
      ImageButton homeBtn = ViewBindings.findChildViewById(rootView, id);
      if (homeBtn == null) {
        break missingId;
      }

      id = R.id.preview;
      TextView preview = ViewBindings.findChildViewById(rootView, id);
      if (preview == null) {
        break missingId;
      }

      id = R.id.preview_bottom;
      View previewBottom = ViewBindings.findChildViewById(rootView, id);
      if (previewBottom == null) {
        break missingId;
      }

      id = R.id.preview_container;
      View previewContainer = ViewBindings.findChildViewById(rootView, id);
      if (previewContainer == null) {
        break missingId;
      }

      // root needs no lookup: it is the view being bound, so it cannot be missing, and id keeps
      // the previous value.
      RelativeLayout root = (RelativeLayout) rootView;

      id = R.id.toolbar;
      RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.words_left;
      TextView wordsLeft = ViewBindings.findChildViewById(rootView, id);
      if (wordsLeft == null) {
        break missingId;
      }

      id = R.id.wordssss;
      RelativeLayout wordssss = ViewBindings.findChildViewById(rootView, id);
      if (wordssss == null) {
        break missingId;
      }

      // By this point the cast above has already confirmed that rootView is a RelativeLayout, so
      // this cast cannot fail.
      return new ActivityGameBinding((RelativeLayout) rootView, cover, forad, gameBoard, grdWordList,
          hint, hintContainer, hintsLeft, homeBtn, preview, previewBottom, previewContainer, root,
          toolbar, wordsLeft, wordssss);
    }
    // For example, if every view up to hint is found but hint_container is missing, id holds
    // R.id.hint_container and the message names that resource, in the form
    // package:id/hint_container.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
