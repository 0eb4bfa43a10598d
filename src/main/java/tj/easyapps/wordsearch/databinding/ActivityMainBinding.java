/*
 * View binding for activity_main. inflate builds the layout and passes the root to bind, which
 * looks up the nav host view by id and wraps both views in an immutable holder.
 */
package tj.easyapps.wordsearch.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import tj.easyapps.wordsearch.R;

/** Holds the views of activity_main: the frame and the navigation host inside it. */
public final class ActivityMainBinding implements ViewBinding {

  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FragmentContainerView mainNavHostFragment;

  private ActivityMainBinding(@NonNull FrameLayout rootView,
      @NonNull FragmentContainerView mainNavHostFragment) {
    this.rootView = rootView;
    this.mainNavHostFragment = mainNavHostFragment;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the parent's layout params apply; the attach, if asked for,
    // happens next, and then parent must not be null.
    View root = inflater.inflate(R.layout.activity_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMainBinding bind(@NonNull View rootView) {
    int id = R.id.main_nav_host_fragment;
    // Gives null when no view with this id is found under the root.
    FragmentContainerView mainNavHostFragment = ViewBindings.findChildViewById(rootView, id);
    if (mainNavHostFragment != null) {
      // The root must be a FrameLayout, or the cast throws ClassCastException.
      return new ActivityMainBinding((FrameLayout) rootView, mainNavHostFragment);
    }
    // The message carries the id's full resource name, as getResourceName returns it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
