/*
 * Ignores every item click, so HistoryActivity uses it to make tapping a history row do nothing.
 */
package com.tallavia.HeartRatf;

import android.view.View;
import android.widget.AdapterView;

public final class NoOpItemClickListener implements AdapterView.OnItemClickListener {
    @Override public void onItemClick(AdapterView<?> parent, View view, int position, long id) {}
}
