/*
 * Empty Fragment subclass that inherits all of its behaviour from the AndroidX Fragment.
 */
package app.ui.base;

import androidx.fragment.app.Fragment;

public class BaseFragment extends Fragment {

}
