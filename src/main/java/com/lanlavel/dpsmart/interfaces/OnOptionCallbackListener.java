/*
 * Callback that receives the user's yes or no answer and the TaskTag it concerns;
 * DialogUtil.promptConfirm calls it.
 */
package com.lanlavel.dpsmart.interfaces;

import com.lanlavel.dpsmart.bean.TaskTag;

public interface OnOptionCallbackListener {
    void doTask(boolean confirm, TaskTag taskTag);
}
