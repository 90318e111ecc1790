// Stand-in for androidx.appcompat AppCompatActivity: a FragmentActivity (so a LifecycleOwner) with no extra behaviour.
package androidx.appcompat.app;

import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {
}
