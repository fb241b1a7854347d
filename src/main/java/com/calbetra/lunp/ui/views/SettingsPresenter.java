/*
 * A presenter that only keeps a reference to the Settings view, which passes itself in from its
 * constructor.
 */
package com.calbetra.lunp.ui.views;

import com.calbetra.services.B.Presentable;

public final class SettingsPresenter implements Presentable {

    private Settings view;

    public SettingsPresenter(final Settings view) {
        this.view = view;
    }

    private final Settings getView() {
        return this.view;
    }
}
