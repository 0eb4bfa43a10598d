/*
 * Binds the congratulation layout. inflate builds R.layout.fragment_congratulation and passes its
 * root to bind. bind looks up the hint_bonus TextView and stores it, with the LinearLayout root,
 * in a holder whose fields never change. Callers reach the views through the public field and
 * getRoot.
 */
package tj.easyapps.wordsearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.easyapps.wordsearch.R;

public final class FragmentCongratulationBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hintBonus;

  private FragmentCongratulationBinding(@NonNull LinearLayout rootView, @NonNull TextView hintBonus) {
    this.rootView = rootView;
    this.hintBonus = hintBonus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentCongratulationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets its layout params; the view is attached by hand
    // below. When attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.fragment_congratulation, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentCongratulationBinding bind(@NonNull View rootView) {
    int id = R.id.hint_bonus;
    TextView hintBonus = ViewBindings.findChildViewById(rootView, id);
    if (hintBonus != null) {
      // The cast throws ClassCastException unless rootView is a LinearLayout, so bind fits only
      // this layout's root.
      return new FragmentCongratulationBinding((LinearLayout) rootView, hintBonus);
    }
    // getResourceName turns the numeric id into its full resource name, so the exception says
    // which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
