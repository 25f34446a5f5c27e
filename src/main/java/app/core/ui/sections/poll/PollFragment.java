package app.core.ui.sections.poll;

import app.columns.ColumnPagerFragment;

/**
 * Shows the poll section of an in-video poll cue inside CuePollFragment: the section's columns
 * pager (ColumnPagerFragment, reading the section from "param_pager_section"), whose column pages
 * list the poll choices and report the one picked.
 */
public class PollFragment extends ColumnPagerFragment {
}
