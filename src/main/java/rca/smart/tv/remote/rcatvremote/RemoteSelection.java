/*
 * Sets up the IR remote screen. onCreate inflates the view binding, makes the toolbar the action
 * bar, and links the drawer to it through a toggle. Drawer picks go through
 * onNavigationItemSelected to showRemote, which swaps a new fragment into remote_content.
 */
package rca.smart.tv.remote.rcatvremote;

import android.app.Activity;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.fragment.app.Fragment;

import com.google.android.material.navigation.NavigationView;

import app.remote.ui.IrRemoteFragment;
import app.remote.ui.RemoteControlFragment;
import app.remote.ui.RemoteControlFragment2;
import bindings.RemoteSelectionBinding;
import rca.smart.tv.remote.R;
import rca.smart.tv.remote.rcatvremote.ui.gallery.GalleryFragment;

/**
 * The IR remotes: the drawer lists the four remote screens and the chosen one fills
 * remote_content, the first one at start.
 */
public class RemoteSelection extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * Kept after onCreate so onNavigationItemSelected can close the drawer.
     */
    private RemoteSelectionBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = RemoteSelectionBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        setSupportActionBar(binding.appBar.toolbar);

        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, binding.drawerLayout,
                binding.appBar.toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        binding.drawerLayout.addDrawerListener(toggle);
        // syncState sets the toolbar's drawer icon to match whether the drawer is currently open
        // or closed.
        toggle.syncState();

        binding.navView.setNavigationItemSelectedListener(this);
        // Only on first creation: after a configuration change, the fragment manager restores the
        // remote that was showing and the drawer keeps its checked item, so the user's choice is
        // not reset to remote 1.
        if (savedInstanceState == null) {
            // Marks the first drawer entry as checked so it matches the GalleryFragment shown
            // next.
            binding.navView.setCheckedItem(R.id.nav_remote_1);
            showRemote(new GalleryFragment());
        }
    }

    @Override
    public boolean onNavigationItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        // Each pick builds a new fragment. An id that matches no branch leaves the content as it
        // is, but the drawer still closes and true is still returned, which marks the item as
        // selected.
        if (id == R.id.nav_remote_1) {
            showRemote(new GalleryFragment());
        } else if (id == R.id.nav_remote_2) {
            showRemote(new RemoteControlFragment());
        } else if (id == R.id.nav_remote_3) {
            showRemote(new RemoteControlFragment2());
        } else if (id == R.id.nav_remote_4) {
            showRemote(new IrRemoteFragment());
        }
        binding.drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    private void showRemote(Fragment remote) {
        // replace removes whatever remote is in the container, so only one remote shows at a time;
        // commit runs the change later on the main thread, not at once.
        getSupportFragmentManager().beginTransaction().replace(R.id.remote_content, remote).commit();
    }

    /**
     * Sets the visibility of the given activity's two floating buttons, fab and fag.
     */
    public void setSelectionVisibility(Activity activity, int visibility) {
        // Both ids must exist in the given activity's layout; they are looked up again on each
        // call. For example, View.GONE hides both buttons and View.VISIBLE shows them again.
        activity.findViewById(R.id.fab).setVisibility(visibility);
        activity.findViewById(R.id.fag).setVisibility(visibility);
    }
}
