/*
 * Declares one no-argument callback, onRightClick, returning nothing.
 */
package com.dalbevio.edu.manage;

public interface onMainRightClick {

    public void onRightClick();
}
