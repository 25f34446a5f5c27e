// Adapter: androidx.fragment's DialogFragment under the obfuscated name the app extends; is the real DialogFragment.
// The fragment library the app was built with gave the dialog its view after onViewCreated, where the app still
// sets window features (which must come before a window's content): the dialog here takes its view when shown.
package e.o.b;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.DialogFragment;

public class l_2 extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new Dialog(requireContext(), getTheme()) {
            private View content;

            // Unlike Android's Dialog, which installs the view at once, this only keeps it;
            // onStart installs it, once, when the dialog is shown.
            @Override
            public void setContentView(View view) {
                content = view;
            }

            @Override
            protected void onStart() {
                if (content != null) {
                    super.setContentView(content);
                    content = null;
                }
                super.onStart();
            }
        };
    }
}
