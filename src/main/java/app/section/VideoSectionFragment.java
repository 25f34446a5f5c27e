/*
 * Extends the section screen with a scrollable rows container, a header space and scroll-to-row
 * handling. onCreate fetches two activity-scoped view models and registers on the default
 * EventBus, and onDestroy unregisters, so events arrive for the whole fragment lifetime. Each
 * resume observes the video view model's progress with a HeightObserver and lets updateRows add
 * missing row fragments. A ScrollToRowEvent for this section scrolls the matching row to the top
 * after a delay and answers with a ScrollToRowResult.
 */
package app.section;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;

import androidx.lifecycle.ViewModelProvider;

import com.starmedia.lava.R;

import app.deeplink.ListPositionState;
import app.config.ThemeStyle;
import app.events.ScrollToRowEvent;
import app.events.ScrollToRowResult;
import app.linear.LinearVideoViewModel;
import app.ui.flow.ProfileViewModel;
import app.ui.helpers.ViewUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import org.greenrobot.eventbus.ThreadMode;

/**
 * Section fragment with a video header space and scrollable rows.
 */
public class VideoSectionFragment extends SectionFragment implements ToolBarOwner {
    public LinearLayout rowsContainer;
    public ScrollView scrollView;
    public LinearVideoViewModel viewModel;
    public ProfileViewModel sharedViewModel;
    public Space videoHeader;

    public VideoSectionFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both models come from the activity's ViewModelProvider, so they are shared with other
        // fragments of the same activity.
        viewModel = new ViewModelProvider(requireActivity()).get(LinearVideoViewModel.class);
        sharedViewModel = new ViewModelProvider(requireActivity()).get(ProfileViewModel.class);
        // Register for scroll-to-row events
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_section, container, false);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // unregister the registered event
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
    @Override
    public void onResume() {
        super.onResume();
        // Tied to the view lifecycle, so the observer stops when the view is destroyed.
        viewModel.progress.observe(getViewLifecycleOwner(), new HeightObserver(this));
        updateRows();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onScrollToRowEvent(ScrollToRowEvent event) {
        int index = event.index;
        int resumeIndex = ListPositionState.getInstance().getRowItemIndex();
        boolean isVideoScreen = ListPositionState.getInstance().getRowTypeLink();
        String sectionLink = event.link;
        // Only events with a non-negative index whose link matches this section's id, ignoring
        // case, are handled; the resume index and the video-screen flag are read before the delay.
        if (index > -1 && sectionLink.equalsIgnoreCase(section.getSection())) {
            // The scroll runs 1000 ms later on the scroll view's thread and uses the children
            // present at that time.
            scrollView.postDelayed(new Runnable() {
                @Override
                public void run() {

                    ScrollView scrollView = VideoSectionFragment.this.scrollView;
                    LinearLayout rowsContainer = VideoSectionFragment.this.rowsContainer;
                    int rowsCount = rowsContainer.getChildCount();
                    int rowNum = index;
                    int resultRow;
                    // Outside a video screen the index counts only visible rows and is mapped to a
                    // child position: with children [gone, visible, visible] and index 1, the loop
                    // stops at child 2 and resultRow becomes 1. With fewer visible rows than that,
                    // the index itself is used as the position. On a video screen the index is
                    // both the position and the result.
                    if(!isVideoScreen){
                        int startIndex = 0;
                        int visibleRows = 0;
                        for (int i = startIndex; i < rowsCount; i++) {
                            View view = rowsContainer.getChildAt(i);
                            if (view.getVisibility() == View.VISIBLE) {
                                if (visibleRows >= rowNum) {
                                    rowNum = i;
                                    break;
                                }
                                visibleRows++;
                            }
                        }
                        resultRow = rowNum - 1;
                    } else {
                        resultRow = rowNum;
                    }
                    // No child at that position ends the handler without scrolling or posting a
                    // result.
                    View view = rowsContainer.getChildAt(rowNum);
                    if (view == null) {
                        return;
                    }
                    // getBottom minus getHeight is the row's top within the container, so the row
                    // is scrolled to the top and then focused.
                    scrollView.scrollTo(0, view.getBottom() - view.getHeight());
                    view.requestFocus();
                    EventBus.getDefault().post(new ScrollToRowResult(resultRow, resumeIndex, sectionLink));
                }
            }, 1000);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        videoHeader = view.findViewById(R.id.space_video_header);
        rowsContainer = view.findViewById(R.id.rows);
        scrollView = view.findViewById(com.starmedia.lava.R.id.scrollView);

        // Profile changes go to a PageDataObserver for as long as the view lives.
        sharedViewModel.currentProfile.observe(getViewLifecycleOwner(), new PageDataObserver(this));

        // The theme's screen colour is applied to the view only when the theme, the context and
        // the colour are all present.
        final ThemeStyle theme = themeSource.a;
        if(theme != null) {
            Context context = getContext();
            if(context !=null){
                String linkScreenColor = theme.getScreenColor(context);
                if(linkScreenColor != null){
                    ViewUtils.applyScreenColor(context, view, linkScreenColor);
                }
            }
        }
    }
}
