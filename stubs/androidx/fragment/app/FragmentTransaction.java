// Stand-in for androidx FragmentTransaction: adds fragments, asynchronously on commit().
package androidx.fragment.app;

import java.util.ArrayList;
import java.util.List;

public class FragmentTransaction {
    private final FragmentManager mManager;
    private final List<Fragment> mAdds = new ArrayList<>();

    FragmentTransaction(FragmentManager manager) {
        mManager = manager;
    }

    // The tag is accepted for the caller's sake; nothing looks fragments up by it.
    public FragmentTransaction add(Fragment fragment, String tag) {
        mAdds.add(fragment);
        return this;
    }

    public int commit() {
        mManager.post(() -> {
            for (Fragment fragment : mAdds) {
                mManager.add(fragment);
            }
        });
        return -1;
    }
}
