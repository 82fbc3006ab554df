/*
 * Binds the fragment_dashboard layout, exposing its map, two search views, location buttons and
 * the distance and GPS speed cards and labels as typed final fields. Callers either inflate a new
 * tree through one of the inflate overloads or hand an existing tree to bind. Both paths end in
 * bind, which looks up each child by id and either returns a fully populated holder or throws.
 * Every field of a returned binding has passed its lookup before construction, so code using it
 * can dereference fields without null checks.
 */
package prisavel.net.mapsv3_java.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.lapism.searchview.SearchView;

import prisavel.net.mapsv3_java.R;

import org.oscim.android.MapView;

public final class FragmentDashboardBinding implements ViewBinding {
  /**
   * Kept alongside rootLayout although bind stores the same object in both; getRoot returns this
   * one.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final FloatingActionButton buttonLocation;

  @NonNull
  public final FloatingActionButton buttonLocationLock;

  @NonNull
  public final ConstraintLayout mapParentLayout;

  @NonNull
  public final MapView mapView;

  /**
   * The top view itself, obtained by casting the root rather than by an id lookup.
   */
  @NonNull
  public final CoordinatorLayout rootLayout;

  @NonNull
  public final SearchView searchView;

  @NonNull
  public final SearchView searchViewDestination;

  @NonNull
  public final TextView textDashboard;

  @NonNull
  public final TextView textViewDistance;

  @NonNull
  public final TextView textViewGPSSpeed;

  @NonNull
  public final CardView viewGroupDistance;

  @NonNull
  public final CardView viewGroupGPSSpeed;

  private FragmentDashboardBinding(@NonNull CoordinatorLayout rootView,
      @NonNull FloatingActionButton buttonLocation,
      @NonNull FloatingActionButton buttonLocationLock,
      @NonNull ConstraintLayout mapParentLayout, @NonNull MapView mapView,
      @NonNull CoordinatorLayout rootLayout, @NonNull SearchView searchView,
      @NonNull SearchView searchViewDestination, @NonNull TextView textDashboard,
      @NonNull TextView textViewDistance, @NonNull TextView textViewGPSSpeed,
      @NonNull CardView viewGroupDistance, @NonNull CardView viewGroupGPSSpeed) {
    this.rootView = rootView;
    this.buttonLocation = buttonLocation;
    this.buttonLocationLock = buttonLocationLock;
    this.mapParentLayout = mapParentLayout;
    this.mapView = mapView;
    this.rootLayout = rootLayout;
    this.searchView = searchView;
    this.searchViewDestination = searchViewDestination;
    this.textDashboard = textDashboard;
    this.textViewDistance = textViewDistance;
    this.textViewGPSSpeed = textViewGPSSpeed;
    this.viewGroupDistance = viewGroupDistance;
    this.viewGroupGPSSpeed = viewGroupGPSSpeed;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent lets the inflater build layout params for it, while false keeps the returned
    // view the layout's own top view, which bind casts. attachToParent true therefore requires a
    // non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    int id;
    // Each step writes id before searching, so a break leaves id naming the first missing view.
    // The lookup order therefore decides which id is reported when several are absent; with
    // buttonLocation and mapView both missing, the message names buttonLocation.
    missingId: {
      id = R.id.buttonLocation;
      FloatingActionButton buttonLocation = ViewBindings.findChildViewById(rootView, id);
      if (buttonLocation == null) {
        break missingId;
      }

      id = R.id.buttonLocationLock;
      FloatingActionButton buttonLocationLock = ViewBindings.findChildViewById(rootView, id);
      if (buttonLocationLock == null) {
        break missingId;
      }

      id = R.id.mapParentLayout;
      ConstraintLayout mapParentLayout = ViewBindings.findChildViewById(rootView, id);
      if (mapParentLayout == null) {
        break missingId;
      }

      id = R.id.mapView;
      // The result is assigned straight to MapView, so a view with this id but another class
      // raises ClassCastException here instead of returning null.
      MapView mapView = ViewBindings.findChildViewById(rootView, id);
      if (mapView == null) {
        break missingId;
      }

      // The root is cast rather than searched, so rootLayout and getRoot refer to the same
      // CoordinatorLayout. A different top-level type throws ClassCastException before the
      // remaining lookups run.
      CoordinatorLayout rootLayout = (CoordinatorLayout) rootView;

      id = R.id.searchView;
      SearchView searchView = ViewBindings.findChildViewById(rootView, id);
      if (searchView == null) {
        break missingId;
      }

      id = R.id.searchViewDestination;
      SearchView searchViewDestination = ViewBindings.findChildViewById(rootView, id);
      if (searchViewDestination == null) {
        break missingId;
      }

      id = R.id.text_dashboard;
      TextView textDashboard = ViewBindings.findChildViewById(rootView, id);
      if (textDashboard == null) {
        break missingId;
      }

      id = R.id.textViewDistance;
      TextView textViewDistance = ViewBindings.findChildViewById(rootView, id);
      if (textViewDistance == null) {
        break missingId;
      }

      id = R.id.textViewGPSSpeed;
      TextView textViewGPSSpeed = ViewBindings.findChildViewById(rootView, id);
      if (textViewGPSSpeed == null) {
        break missingId;
      }

      id = R.id.viewGroupDistance;
      CardView viewGroupDistance = ViewBindings.findChildViewById(rootView, id);
      if (viewGroupDistance == null) {
        break missingId;
      }

      id = R.id.viewGroupGPSSpeed;
      CardView viewGroupGPSSpeed = ViewBindings.findChildViewById(rootView, id);
      if (viewGroupGPSSpeed == null) {
        break missingId;
      }

      return new FragmentDashboardBinding((CoordinatorLayout) rootView, buttonLocation,
          buttonLocationLock, mapParentLayout, mapView, rootLayout, searchView,
          searchViewDestination, textDashboard, textViewDistance, textViewGPSSpeed,
          viewGroupDistance, viewGroupGPSSpeed);
    }
    // getResourceName turns the numeric id into its package:type/entry form so the exception
    // message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
