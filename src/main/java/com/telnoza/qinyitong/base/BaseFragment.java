/*
 * Base fragment whose subclasses must report a boolean from OnActivityKeyDown.
 */
package com.telnoza.qinyitong.base;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {
	 public abstract boolean OnActivityKeyDown();
}
