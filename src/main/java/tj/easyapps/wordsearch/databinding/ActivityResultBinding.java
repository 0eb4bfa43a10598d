/*
 * View binding for activity_result: bind resolves four views by id under the root and builds the
 * holder only when all four are found.
 */
package tj.easyapps.wordsearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.easyapps.wordsearch.R;

/**
 * Holds the views of activity_result. Each field is final and non-null once bind returns.
 */
public final class ActivityResultBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hintsUsed;

  @NonNull
  public final Button playgame;

  @NonNull
  public final TextView unitsAdd;

  @NonNull
  public final TextView words;

  private ActivityResultBinding(@NonNull LinearLayout rootView, @NonNull TextView hintsUsed,
      @NonNull Button playgame, @NonNull TextView unitsAdd, @NonNull TextView words) {
    this.rootView = rootView;
    this.hintsUsed = hintsUsed;
    this.playgame = playgame;
    this.unitsAdd = unitsAdd;
    this.words = words;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is not attached and gets no parent layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here even when attachToParent is true; the addView below does the
    // attaching and needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityResultBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight past the constructor to the error,
    // with id still holding the id that failed.
    missingId: {
      // Lookups run in this order, so when several views are missing, the error names the first of
      // hints_used, playgame, units_add and words.
      id = R.id.hints_used;
      TextView hintsUsed = ViewBindings.findChildViewById(rootView, id);
      if (hintsUsed == null) {
        break missingId;
      }

      id = R.id.playgame;
      Button playgame = ViewBindings.findChildViewById(rootView, id);
      if (playgame == null) {
        break missingId;
      }

      id = R.id.units_add;
      TextView unitsAdd = ViewBindings.findChildViewById(rootView, id);
      if (unitsAdd == null) {
        break missingId;
      }

      id = R.id.words;
      TextView words = ViewBindings.findChildViewById(rootView, id);
      if (words == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ActivityResultBinding((LinearLayout) rootView, hintsUsed, playgame, unitsAdd,
          words);
    }
    // getResourceName turns the failed id into its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
