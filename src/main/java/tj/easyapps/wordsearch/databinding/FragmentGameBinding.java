/*
 * Binds the game screen's layout. inflate builds R.layout.fragment_game and hands its root to
 * bind. bind resolves eight child views by id through find and keeps them in final fields beside
 * the ConstraintLayout root. find throws on any id the layout lacks, so a binding exists only when
 * every view is present. The views include the GridLayout board and the custom LineView that the
 * game tests inspect.
 */
package tj.easyapps.wordsearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.easyapps.wordsearch.R;
import tj.easyapps.wordsearch.utils.decor.LineView;

public final class FragmentGameBinding implements ViewBinding {

  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final GridLayout grid;

  @NonNull
  public final Button hintButton;

  @NonNull
  public final TextView hintCount;

  @NonNull
  public final TextView levelTitle;

  @NonNull
  public final LineView lineView;

  @NonNull
  public final Button rewardButton;

  private FragmentGameBinding(@NonNull ConstraintLayout rootView, @NonNull Button backButton,
      @NonNull FrameLayout bannerContainer, @NonNull GridLayout grid, @NonNull Button hintButton,
      @NonNull TextView hintCount, @NonNull TextView levelTitle, @NonNull LineView lineView,
      @NonNull Button rewardButton) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.bannerContainer = bannerContainer;
    this.grid = grid;
    this.hintButton = hintButton;
    this.hintCount = hintCount;
    this.levelTitle = levelTitle;
    this.lineView = lineView;
    this.rewardButton = rewardButton;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentGameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used here only for layout params. Adding the view afterwards when
    // attachToParent is true needs a non-null parent.
    View root = inflater.inflate(R.layout.fragment_game, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentGameBinding bind(@NonNull View rootView) {
    // Java evaluates arguments left to right, so when several ids are absent the first in this
    // order (back_button first) is the one reported. Each find call takes its type from the
    // matching constructor parameter. A view whose class differs from that parameter therefore
    // fails with ClassCastException at this call site rather than inside find.
    return new FragmentGameBinding((ConstraintLayout) rootView, find(rootView, R.id.back_button),
        find(rootView, R.id.banner_container), find(rootView, R.id.grid),
        find(rootView, R.id.hint_button), find(rootView, R.id.hint_count),
        find(rootView, R.id.level_title), find(rootView, R.id.line_view),
        find(rootView, R.id.reward_button));
  }

  /** The view with this id inside rootView; throws, naming the id, when there is none. */
  @NonNull
  private static <T extends View> T find(@NonNull View rootView, int id) {
    T view = ViewBindings.findChildViewById(rootView, id);
    if (view == null) {
      // The full resource name keeps the failing id readable in the message, where the bare int
      // would not.
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return view;
  }
}
