/*
 * Column screen for notifications. Its section comes from the remote "notifications" config rather
 * than from a request; once the view exists, it updates the toolbar and shows the default section.
 */
package app.social.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.starmedia.lava.R;

import app.core.RemoteConfigManager;
import app.config.Section2;
import app.columns.ColumnGroupFragment;

public class NotificationsFragment extends ColumnGroupFragment {
    public NotificationsFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Object notifications = RemoteConfigManager.findSectionByName("notifications").a;
        if (notifications != null) {
            // Sets section and title in one step. With no config entry, both keep the values the
            // base class gave them.
            title = (section = (Section2) notifications).getTitle();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_column_section, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        updateToolBar();
        showDefaultSection();
    }
}
