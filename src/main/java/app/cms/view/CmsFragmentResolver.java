package app.cms.view;

import androidx.fragment.app.Fragment;

/** Picks the fragment that a CMS page shows in place of the one that was searched for. */
public interface CmsFragmentResolver {
    Fragment resolveFragment(Fragment searched);
}
