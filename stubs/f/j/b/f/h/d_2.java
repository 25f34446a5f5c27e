// Adapter: Material's BottomSheetDialog under the obfuscated name the app uses; is a
// com.google.android.material.bottomsheet.BottomSheetDialog.
package f.j.b.f.h;

import android.content.Context;

import com.google.android.material.bottomsheet.BottomSheetDialog;

public class d_2 extends BottomSheetDialog {

    public d_2(Context context) {
        super(context);
    }
}
