/*
 * Binds the activity_levels layout to a typed holder for the level screen: inflate builds the
 * tree, and bind finds a back button, an image, nine level RadioButtons and two TextViews by id.
 * It stores them with the root LinearLayout in final fields. Lookups run in a fixed order, and the
 * first null one stops construction with a NullPointerException naming that resource, so a built
 * holder has no null view.
 */
package tj.easyapps.wordsearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.easyapps.wordsearch.R;

public final class ActivityLevelsBinding implements ViewBinding {

  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageButton back;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RadioButton rbLevel1;

  @NonNull
  public final RadioButton rbLevel2;

  @NonNull
  public final RadioButton rbLevel3;

  @NonNull
  public final RadioButton rbLevel4;

  @NonNull
  public final RadioButton rbLevel5;

  @NonNull
  public final RadioButton rbLevel6;

  @NonNull
  public final RadioButton rbLevel7;

  @NonNull
  public final RadioButton rbLevel8;

  @NonNull
  public final RadioButton rbLevel9;

  @NonNull
  public final LinearLayout root;

  @NonNull
  public final TextView title2;

  @NonNull
  public final TextView units;

  /**
   * Private, and reached only from bind after all thirteen lookups succeed. rootView and root
   * receive the same view, and rbLevel1 to rbLevel9 follow the ids rb_level_1 to rb_level_9 in
   * order.
   */
  private ActivityLevelsBinding(@NonNull LinearLayout rootView, @NonNull ImageButton back,
      @NonNull ImageView imageView, @NonNull RadioButton rbLevel1, @NonNull RadioButton rbLevel2,
      @NonNull RadioButton rbLevel3, @NonNull RadioButton rbLevel4, @NonNull RadioButton rbLevel5,
      @NonNull RadioButton rbLevel6, @NonNull RadioButton rbLevel7, @NonNull RadioButton rbLevel8,
      @NonNull RadioButton rbLevel9, @NonNull LinearLayout root, @NonNull TextView title2,
      @NonNull TextView units) {
    this.rootView = rootView;
    this.back = back;
    this.imageView = imageView;
    this.rbLevel1 = rbLevel1;
    this.rbLevel2 = rbLevel2;
    this.rbLevel3 = rbLevel3;
    this.rbLevel4 = rbLevel4;
    this.rbLevel5 = rbLevel5;
    this.rbLevel6 = rbLevel6;
    this.rbLevel7 = rbLevel7;
    this.rbLevel8 = rbLevel8;
    this.rbLevel9 = rbLevel9;
    this.root = root;
    this.title2 = title2;
    this.units = units;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLevelsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLevelsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated unattached and attached afterwards by addView, so bind always gets the
    // layout root; a true flag needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_levels, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLevelsBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.back;
      ImageButton back = ViewBindings.findChildViewById(rootView, id);
      if (back == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      // The nine level buttons are looked up from rb_level_1 to rb_level_9, and each one is
      // required, so a layout with fewer buttons fails here at the first absent one.
      id = R.id.rb_level_1;
      RadioButton rbLevel1 = ViewBindings.findChildViewById(rootView, id);
      if (rbLevel1 == null) {
        break missingId;
      }

      id = R.id.rb_level_2;
      RadioButton rbLevel2 = ViewBindings.findChildViewById(rootView, id);
      if (rbLevel2 == null) {
        break missingId;
      }

      id = R.id.rb_level_3;
      RadioButton rbLevel3 = ViewBindings.findChildViewById(rootView, id);
      if (rbLevel3 == null) {
        break missingId;
      }

      id = R.id.rb_level_4;
      RadioButton rbLevel4 = ViewBindings.findChildViewById(rootView, id);
      if (rbLevel4 == null) {
        break missingId;
      }

      id = R.id.rb_level_5;
      RadioButton rbLevel5 = ViewBindings.findChildViewById(rootView, id);
      if (rbLevel5 == null) {
        break missingId;
      }

      id = R.id.rb_level_6;
      RadioButton rbLevel6 = ViewBindings.findChildViewById(rootView, id);
      if (rbLevel6 == null) {
        break missingId;
      }

      id = R.id.rb_level_7;
      RadioButton rbLevel7 = ViewBindings.findChildViewById(rootView, id);
      if (rbLevel7 == null) {
        break missingId;
      }

      id = R.id.rb_level_8;
      RadioButton rbLevel8 = ViewBindings.findChildViewById(rootView, id);
      if (rbLevel8 == null) {
        break missingId;
      }

      id = R.id.rb_level_9;
      RadioButton rbLevel9 = ViewBindings.findChildViewById(rootView, id);
      if (rbLevel9 == null) {
        break missingId;
      }

      // root is rootView itself, so it has no lookup and never sets id. The cast throws
      // ClassCastException unless the layout root is a LinearLayout.
      LinearLayout root = (LinearLayout) rootView;

      // title_2 and units are checked after the radio buttons, so a missing button is reported
      // before either of them.
      id = R.id.title_2;
      TextView title2 = ViewBindings.findChildViewById(rootView, id);
      if (title2 == null) {
        break missingId;
      }

      id = R.id.units;
      TextView units = ViewBindings.findChildViewById(rootView, id);
      if (units == null) {
        break missingId;
      }

      // All thirteen lookups passed, so every argument here is non-null.
      return new ActivityLevelsBinding((LinearLayout) rootView, back, imageView, rbLevel1, rbLevel2,
          rbLevel3, rbLevel4, rbLevel5, rbLevel6, rbLevel7, rbLevel8, rbLevel9, root, title2,
          units);
    }
    // For example, if rb_level_1 to rb_level_6 are found and rb_level_7 is not, id holds
    // R.id.rb_level_7 and the message ends in a name of the form package:id/rb_level_7. rb_level_8
    // and the views after it are never checked.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
