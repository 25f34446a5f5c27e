/*
 * Handles an Integer purchase result for a ProductOfferingFragment; null and codes other than 0
 * and 1 are ignored. Code 0 is logged as a failure and code 1 as a success, and both hide the
 * fragment's progress.
 */
package app.ads.overlay;

import android.text.TextUtils;

import app.billing.VideoErrorListener;
import app.config.UiHelper;

import com.prinorix.app.App;

import timber.log.Timber;

public final class PurchaseResultListener implements e.r.t
{
    public final ProductOfferingFragment fragment;

    public PurchaseResultListener(ProductOfferingFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public final void a(Object o)
    {
        Integer result = (Integer) o;
        if (result == null)
        {
            return;
        }
        switch (result)
        {
            case 0:
                String error = (String) App.instance.component.playbackState()
                        .stateSubject
                        .f(FieldSelector.INSTANCE)
                        .j("");
                Timber.w("Purchase Failed: %s ", new Object[]{error});
                // An empty error string gets no dialog, but the progress is still hidden below.
                if (!TextUtils.isEmpty(error))
                {
                    UiHelper.showTextDialog(fragment.getActivity(), error);
                }
                fragment.hideProgress();
                break;
            case 1:
                Timber.d("Purchase Success", new Object[0]);
                fragment.hideProgress();
                h.a.t state = App.instance.component.playbackState()
                        .stateSubject.f(VideoErrorListener.instance);
                ControlsUpdateConsumer consumer = new ControlsUpdateConsumer(fragment);
                // ControlsUpdateConsumer runs only when the state value obtained through
                // VideoErrorListener.instance is non-null.
                Object value = state.a;
                if (value != null)
                {
                    consumer.accept(value);
                }
                break;
        }
    }
}
