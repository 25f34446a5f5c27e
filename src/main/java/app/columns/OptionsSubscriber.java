/*
 * Stream consumer that appends each received object, cast to CreateOption, to the form's
 * permittedOptions; it does no filtering and no duplicate check.
 */
package app.columns;

import app.model.create.CreateOption;

import h.a.j0.d_2;

/**
 * Collects each create option the user may use into the form's permitted options, in config order.
 */
public final class OptionsSubscriber implements d_2 {
    public final CreateContentFragment fragment;

    public OptionsSubscriber(CreateContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final void accept(Object option) {
        fragment.permittedOptions.add((CreateOption) option);
    }
}
