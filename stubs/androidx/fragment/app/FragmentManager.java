// Stand-in for androidx FragmentManager: holds an activity's headless fragments; transactions run on the main thread after commit, or at the latest in onStart.
package androidx.fragment.app;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

public class FragmentManager {
    private final FragmentActivity mHost;
    private final List<Fragment> mAdded = new ArrayList<>();
    private final List<Runnable> mPending = new ArrayList<>();
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    FragmentManager(FragmentActivity host) {
        mHost = host;
    }

    public FragmentTransaction beginTransaction() {
        return new FragmentTransaction(this);
    }

    void post(Runnable transaction) {
        mPending.add(transaction);
        mHandler.post(this::execPendingActions);
    }

    // Runs the committed transactions now; FragmentActivity.onStart calls it, as the real one does.
    void execPendingActions() {
        while (!mPending.isEmpty()) mPending.remove(0).run();
    }

    void add(Fragment fragment) {
        mAdded.add(fragment);
        fragment.mIndex = mAdded.size();
        fragment.mHost = mHost;
    }

    Fragment forRequest(int requestCode) {
        int index = requestCode >> 16 & 0xffff;
        return index > 0 && index <= mAdded.size() ? mAdded.get(index - 1) : null;
    }
}
