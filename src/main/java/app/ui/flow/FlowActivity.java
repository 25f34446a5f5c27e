package app.ui.flow;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Base of the app's own screens outside the section hosts: the splash screen and the playback
 * screens (the full-screen one through OrientationLockActivity). It is an AppCompat activity with the support fragment
 * manager; the screens add their own behaviour (routing, orientation, key handling).
 */
public abstract class FlowActivity extends AppCompatActivity {
}
