// Adapter: appcompat's AlertDialog under the obfuscated name the app uses (nested a = AlertDialog.Builder); hands on to androidx.appcompat.app.AlertDialog.
package e.b.c;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

public class g_2 implements DialogInterface {
    public final AlertDialog dialog;

    public g_2(AlertDialog dialog) {
        this.dialog = dialog;
    }

    public void show() {
        dialog.show();
    }

    @Override
    public void cancel() {
        dialog.cancel();
    }

    @Override
    public void dismiss() {
        dialog.dismiss();
    }

    /** AlertDialog.Builder; field a is the real builder the app writes title, message and cancelable to. */
    public static class a {
        public final AlertDialog.Builder a;

        public a(Context context) {
            this.a = new AlertDialog.Builder(context);
        }

        public a setView(View view) {
            a.setView(view);
            return this;
        }

        public a setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            a.setPositiveButton(textId, listener);
            return this;
        }

        public a setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            a.setNegativeButton(textId, listener);
            return this;
        }

        public g_2 create() {
            return new g_2(a.create());
        }

        /** show(): builds the dialog and shows it. */
        public g_2 c() {
            g_2 dialog = create();
            dialog.show();
            return dialog;
        }
    }
}
