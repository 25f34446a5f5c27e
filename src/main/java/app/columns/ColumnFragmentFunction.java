/*
 * Each apply call builds a new ColumnFragment whose arguments carry the Section given at
 * construction, whatever string is passed in.
 */
package app.columns;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

import app.config.Section;

import h.a.j0.g_2;

public final class ColumnFragmentFunction implements g_2 {

    public final Section column;

    public ColumnFragmentFunction(Section section) {
        this.column = section;
    }

    @Override
    public final Object apply(Object str) {
        final Section section = column;
        final String value = (String) str;

        final Fragment fragment = new ColumnFragment();

        final Bundle args = new Bundle();
        // ColumnPageFragment.onCreate reads its column from this same "key_column" key.
        args.putSerializable("key_column", section);
        fragment.setArguments(args);

        return fragment;
    }
}
