package app.ui.listeners;

import android.app.FragmentManager;

import androidx.appcompat.app.AppCompatActivity;

/**
 * MainActivity's base: the fragment manager and the tag of the screen on top of its back stack.
 */
public class AdActivity extends AppCompatActivity {

    public FragmentManager fragmentManager() {
        // The platform fragment manager, not the support library's.
        return getFragmentManager();
    }

    /** The name of the top back-stack entry, or null when the stack is empty. */
    public String currentFragmentTag() {
        int count = fragmentManager().getBackStackEntryCount();
        // The name given to addToBackStack, which may itself be null even when entries exist.
        return count > 0 ? fragmentManager().getBackStackEntryAt(count - 1).getName() : null;
    }
}
