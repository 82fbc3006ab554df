/*
 * Binds the fragment_home layout, giving typed access to its ad frame, the spacer after it, the
 * map view with its parent layout, the search view and the home label. inflate builds the tree
 * detached, optionally attaches it, then defers to bind. bind resolves each child by id and either
 * returns the holder or throws an exception naming the absent view. Each field of a returned
 * binding has therefore passed its lookup.
 */
package prisavel.net.mapsv3_java.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lapism.searchview.SearchView;

import prisavel.net.mapsv3_java.R;

import org.oscim.android.MapView;

public final class FragmentHomeBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FrameLayout adFrameLayout;

  @NonNull
  public final ConstraintLayout mapParentLayout;

  @NonNull
  public final MapView mapView;

  /**
   * Same object as rootView, assigned by casting the root in bind.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final TextView textHome;

  /**
   * Typed as plain View, so any view class carrying this id satisfies the lookup.
   */
  @NonNull
  public final View viewGapAfterAd;

  private FragmentHomeBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FrameLayout adFrameLayout, @NonNull ConstraintLayout mapParentLayout,
      @NonNull MapView mapView, @NonNull CoordinatorLayout rootLayout,
      @NonNull SearchView searchView, @NonNull TextView textHome, @NonNull View viewGapAfterAd) {
    this.rootView = rootView;
    this.adFrameLayout = adFrameLayout;
    this.mapParentLayout = mapParentLayout;
    this.mapView = mapView;
    this.rootLayout = rootLayout;
    this.searchView = searchView;
    this.textHome = textHome;
    this.viewGapAfterAd = viewGapAfterAd;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the return value the layout's own root. With attachToParent true the parent must
    // be non-null, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // A break out of this block skips construction and reaches the throw below. At that point id
    // is set to the last id tried, which is the missing one.
    missingId: {
      id = R.id.adFrameLayout;
      FrameLayout adFrameLayout = ViewBindings.findChildViewById(rootView, id);
      if (adFrameLayout == null) {
        break missingId;
      }

      id = R.id.mapParentLayout;
      ConstraintLayout mapParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapParentLayout == null) {
        break missingId;
      }

      id = R.id.mapView;
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      // The root needs no search; casting it throws ClassCastException if the top-level view is
      // not a CoordinatorLayout.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.text_home;
      TextView textHome = ViewBindings.findChildViewById(rootView, id);
      if (textHome == null) {
        break missingId;
      }

      id = R.id.viewGapAfterAd;
      View viewGapAfterAd = ViewBindings.findChildViewById(rootView, id);
      if (viewGapAfterAd == null) {
        break missingId;
      }

      return new FragmentHomeBinding((CoordinatorLayout) rootView, adFrameLayout, mapParentLayout,
          mapView, rootLayout, searchView, textHome, viewGapAfterAd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
