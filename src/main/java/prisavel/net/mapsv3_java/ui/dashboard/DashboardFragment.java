/*
 * Shows the dashboard screen by inflating its layout through view binding. It keeps no reference
 * to the binding, so nothing needs clearing when its view is destroyed.
 */
package prisavel.net.mapsv3_java.ui.dashboard;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import prisavel.net.mapsv3_java.databinding.FragmentDashboardBinding;

public class DashboardFragment extends Fragment {

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return FragmentDashboardBinding.inflate(inflater, container, false).getRoot();
    }
}
