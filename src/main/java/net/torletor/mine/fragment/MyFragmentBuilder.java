/*
 * Builds a MyFragment by creating the MyFragment_ subclass with the builder's arguments, the form
 * in which the fragment's view binding and bus handlers work.
 */
package net.torletor.mine.fragment;

import org.androidannotations.api.builder.FragmentBuilder;

public class MyFragmentBuilder
        extends FragmentBuilder {

    /**
     * Returns the subclass typed as MyFragment; the arguments bundle collected by the builder
     * becomes the fragment's arguments.
     */
    public MyFragment create() {
        MyFragment_ fragment_ = new MyFragment_();
        fragment_.setArguments(args);
        return fragment_;
    }

    @Override
    public Object build() {
        return create();
    }
}
