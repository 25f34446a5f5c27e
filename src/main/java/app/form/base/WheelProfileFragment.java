/*
 * Profile picker that uses three WheelPicker wheels for the name slots and a grid with
 * AdConfig.spanCount columns for the avatars. The loading footer takes a whole row. setOptions
 * loads a slot's words and attaches a listener that writes the slot on every scroll. selectOption
 * finds a word by binary search, and selectIndex jumps to a position. Slots outside 0 to 2 map to
 * no wheel and are silently ignored.
 */
package app.form.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.aigestudio.wheelpicker.WheelPicker;
import com.starmedia.lava.R;

import app.core2.AdConfig;

import java.util.ArrayList;
import java.util.Arrays;

public class WheelProfileFragment extends ProfileSelectFragment {

    public WheelPicker firstWheel;
    public WheelPicker  secondWheel;
    public WheelPicker thirdWheel;

    @Override public View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate( R.layout.fragment_profile, container, false );
    }

    @Override public void setupViews(View view, Bundle savedInstanceState) {
        firstWheel = view.findViewById(R.id.wheel_view1);
        configureWheel(firstWheel);

        secondWheel = view.findViewById(R.id.wheel_view2);
        configureWheel(secondWheel);

        thirdWheel = view.findViewById(R.id.wheel_view3);
        configureWheel(thirdWheel);

    }

    /**
     * Maps slot 0, 1 or 2 to its wheel and anything else to null, which every caller here checks
     * before use.
     */
    public final WheelPicker getWheel(int index){
        if(index==0){
            return firstWheel;
        }
        else if(index==1){
            return secondWheel;
        }
        else if(index==2){
            return thirdWheel;
        }
        return null;
    }

    public final void configureWheel(WheelPicker wheel){
        // Wheels start empty and only get words when setOptions is called.
        wheel.setData(new ArrayList<>());
        wheel.setAtmospheric(true);
        wheel.setCurved(true);
        wheel.setItemTextSize((int)getResources().getDimension(R.dimen.whellPikerItemSize));
        wheel.setItemSpace(getResources().getDimensionPixelSize(R.dimen.WheelItemSpace));
        wheel.setSelectedItemTextColor(-3);
    }

    public class WheelItemSelectedListener implements WheelPicker.a {

        public final int position;

        public WheelItemSelectedListener(int position){
            this.position = position;
        }

        /** The wheel of option list "position" stopped on a word: it is that slot of the name. */
        @Override
        public void onItemSelected(WheelPicker picker, Object data, int itemPosition) {
            // setOption also rebuilds and shows the full screen name.
            setOption(position, String.valueOf(data));
        }
    }

    @Override public RecyclerView.LayoutManager createLayoutManager() {
        GridLayoutManager gridLayoutManager= new GridLayoutManager(getContext(), AdConfig.spanCount);
        gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The footer sits right after the last avatar and spans the whole row. For
                // example, with spanCount 3 and 7 avatars, position 7 takes all 3 columns.
                if ( position == avatarAdapter.getAvatarCount() ) {
                    return AdConfig.spanCount;
                }
                else {
                    return 1;
                }
            }
        });
        return gridLayoutManager;
    }

    @Override public AvatarAdapter createAdapter() {
        // The fragment itself is passed as the adapter's selection listener.
        return new AvatarAdapter(this);
    }

    @Override public void setOptions(int index, String[] values) {
        WheelPicker wheelPicker=getWheel(index);
        if(wheelPicker!=null){
            // The wheel gets its own copy of values, and the listener is tied to this slot, so
            // each later scroll writes selectedOptions[index].
            wheelPicker.setData(new ArrayList<>(Arrays.asList(values)));
            wheelPicker.setOnItemSelectedListener(new WheelItemSelectedListener(index));
        }
    }

    @Override public void selectOption(int index, String value, String[] values) {
        WheelPicker wheelPicker=getWheel(index);
        if(wheelPicker!=null){
            // binarySearch needs values sorted, as capitalizeOptions leaves them. The wheel must
            // hold the same array in the same order for the found position to match. A word that
            // is not found leaves the wheel where it was.
            int position = Arrays.binarySearch(values, value);
            if(position>=0){
                wheelPicker.setSelectedItemPosition(position);
            }
        }
    }

    @Override public void selectIndex(int index, int position) {
        WheelPicker wheelPicker=getWheel(index);
        if(wheelPicker!=null){
            // Moves the wheel only. The caller keeps selectedOptions in step.
            wheelPicker.setSelectedItemPosition(position);
        }
    }

}
