/*
 * Fragment that reads its title and text from the arguments in onCreate, then in onViewCreated
 * sets up the toolbar and fills the body view. The text goes through ViewUtils.formatText and gets
 * LinkMovementMethod so embedded links respond to taps. The primary font style is applied first,
 * and a nonzero inherited textColor then overrides its colour.
 */
package app.main.flow.detail;

import android.os.Bundle;
import android.text.method.LinkMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.starmedia.lava.R;

import app.section.ToolBarFragment;
import app.ui.helpers.ViewUtils;

/**
 * An information page: the title ("key_title") in the toolbar and the text ("key_text", plain or
 * HTML) below it.
 */
public class InfoFragment extends ToolBarFragment {

    public String text;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments, title and text keep their current values, so a null text reaches
        // formatText.
        if (args != null) {
            title = args.getString("key_title");
            text = args.getString("key_text");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_info, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupToolBar(view);
        TextView bodyView = view.findViewById(R.id.bodyView);
        bodyView.setText(ViewUtils.formatText(getContext(), text));
        bodyView.setMovementMethod(LinkMovementMethod.getInstance());
        ViewUtils.applyTextStyle(bodyView, fontManager.getPrimaryStyle());
        if (textColor != 0) {
            bodyView.setTextColor(textColor);
        }
    }
}
