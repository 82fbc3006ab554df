/*
 * Hosts the bottom navigation bar and one fragment container, and shows either the home screen
 * with the map and search or the dashboard. The item listener replaces the container's fragment on
 * every selection, so each switch builds a fresh fragment.
 */
package prisavel.net.mapsv3_java;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import prisavel.net.mapsv3_java.databinding.ActivityMainBinding;
import prisavel.net.mapsv3_java.ui.dashboard.DashboardFragment;
import prisavel.net.mapsv3_java.ui.home.HomeFragment;

public class MainActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityMainBinding binding = ActivityMainBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        // Each item of the bottom bar swaps its screen into the fragment host.
        binding.navView.setOnItemSelectedListener(item -> {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.nav_host_fragment, item.getItemId() == R.id.navigation_dashboard
                            ? new DashboardFragment() : new HomeFragment())
                    .commit();
            return true;
        });
        // On a fresh start the host is empty, and selecting the home item fires the listener above
        // to place the home screen; after recreation the fragment manager restores the previous
        // fragment itself.
        if (savedInstanceState == null) {
            binding.navView.setSelectedItemId(R.id.navigation_home);
        }
    }
}
