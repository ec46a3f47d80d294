package com.instacart.library.widgets;

/**
 * Implement this to setup a list item.
 *
 * @param <VIEW> The view type that will receive wiring.
 */
public interface ILListItemSetupStrategy<VIEW> {

    /**
     * Wires stuff on the view.
     *
     * @param view The type of view being wired.
     */
    void setup(VIEW view);

}
