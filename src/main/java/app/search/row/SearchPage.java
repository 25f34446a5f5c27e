package app.search.row;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

// handles interactions specific to main phones/tablets and TVs
public interface SearchPage
{
    View createView (LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);
    void onPageShown ();
    void hideKeyboard ();
}
