// Stand-in for androidx Fragment: a headless fragment that asks its activity for permissions and activity results and gets them back.
package androidx.fragment.app;

import android.content.Intent;

public class Fragment {
    FragmentActivity mHost;
    int mIndex;

    public final FragmentActivity getActivity() {
        return mHost;
    }

    public final void requestPermissions(String[] permissions, int requestCode) {
        attachedHost().requestPermissions(permissions, requestCode(requestCode));
    }

    public void startActivityForResult(Intent intent, int requestCode) {
        attachedHost().startActivityForResult(intent, requestCode(requestCode));
    }

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    // The fragment's index goes in the high 16 bits so FragmentActivity can route the answer back.
    private int requestCode(int requestCode) {
        return mIndex << 16 | requestCode & 0xffff;
    }

    private FragmentActivity attachedHost() {
        if (mHost == null) {
            throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        }
        return mHost;
    }
}
